package util;

/** Package names the app addresses its own intents to. */
public final class PackageNames {
    private static final String APP_PACKAGE_NAME = "com.samsung.android.lool";

    private PackageNames() {
    }

    /** This app's package, so an intent reaches only this app's handlers. */
    public static String getAppPackageName() {
        return APP_PACKAGE_NAME;
    }
}
