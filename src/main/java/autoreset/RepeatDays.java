/*
 * Holds a static seven-entry int table, plus an AutoRebootPrefs field and an AppUtils field.
 */
package autoreset;

import app.priridex.AppUtils;

public final class RepeatDays {
    public static final int[] dayBits;
    public AutoRebootPrefs settings;
    public AppUtils helper;

    static {
        dayBits = new int[]{16777216, 1048576, 65536, 4096, 256, 16, 1};
    }
}
