package feature;

/** The battery features this app offers on the device. */
public final class FeatureCheck {

    private FeatureCheck() {
    }

    /** Whether apps can be put into deep sleep: the app's power management always offers its deep sleeping apps. */
    public static boolean isDeepSleepSupported() {
        return true;
    }
}
