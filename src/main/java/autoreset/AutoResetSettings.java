/*
 * Holds seven one-bit masks spaced one hex digit apart, plus repeat-preference and
 * reboot-scheduler references.
 */
package autoreset;

import jobs.AutoOptimizationJob;

public final class AutoResetSettings {
    public static final int[] DAY_BITS;

    public AutoOptimizationJob repeatPrefs;
    public AutoRebootAlarmScheduler schedule;

    static {
        DAY_BITS = new int[]{0x1000000, 0x100000, 0x10000, 0x1000, 0x100, 0x10, 0x1};
    }
}
