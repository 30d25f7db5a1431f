package app.analytics.util;

/** Whether the app runs on a cover screen now. */
public final class CoverScreenUtils {
    private CoverScreenUtils() {
    }

    /** A folded flip foldable: the app is on its cover screen. */
    public static boolean isFlipCoverScreen() {
        return DeviceInfoUtils.isFlipFolded();
    }

    /** The cover screen of the h8 device (a folded flip of that model). */
    public static boolean isH8CoverScreen() {
        return DeviceInfoUtils.isH8qDevice() && DeviceInfoUtils.isFlipFolded();
    }
}
