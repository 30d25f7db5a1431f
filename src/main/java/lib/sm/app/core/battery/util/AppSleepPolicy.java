package lib.sm.app.core.battery.util;

/** Whether the device puts apps to sleep by their restriction (the platform's app restriction service). */
public final class AppSleepPolicy {
    private AppSleepPolicy() {
    }

    /** The restriction service is part of every device this app runs on. */
    public static boolean isSupported() {
        return true;
    }
}
