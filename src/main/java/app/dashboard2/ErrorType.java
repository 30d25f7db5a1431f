package app.dashboard2;

import rl.EnumEntryList;

/**
 * The issue kinds of a scan as the dashboard logs them: each kind's mask is its bit in the issue
 * flags ErrorStatusViewModel.getStatusFlags reports.
 */
public enum ErrorType {
    BATTERY_SETTING(0x1L),
    BATTERY(0x2L),
    MEMORY(0x4L),
    AUTO_FIX(0x8L),
    BACKGROUND_APPS(0x10L),
    SUSPICIOUS_ADS(0x20L),
    STORAGE(0x40L),
    LOCK_SCREEN_FAIL(0x80L),
    STORAGE_FILE_NODE_FULL(0x100L),
    SECURITY(0x200L);

    public static final EnumEntryList entries = new EnumEntryList(values());

    public final long mask;

    ErrorType(long mask) {
        this.mask = mask;
    }
}
