package hqm;

/**
 * The package name of this app, for intents it addresses to its own components and services.
 */
public final class HqmPackageProvider {
    public static final String PACKAGE_NAME = "com.samsung.android.lool";

    private HqmPackageProvider() {
    }

    public static String getPackageName() {
        return PACKAGE_NAME;
    }

    public static String getPackage() {
        return PACKAGE_NAME;
    }

    public static String getTargetPackage() {
        return PACKAGE_NAME;
    }

    public static String getAlreToPackage() {
        return PACKAGE_NAME;
    }

    public static String packageName() {
        return PACKAGE_NAME;
    }
}
