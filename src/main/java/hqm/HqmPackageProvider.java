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
}
