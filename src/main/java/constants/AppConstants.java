package constants;

import hqm.HqmPackageProvider;

/** The package name of this app, as the about screen opens its details. */
public final class AppConstants {
    public static final String PACKAGE_NAME = HqmPackageProvider.PACKAGE_NAME;
    /** The same package, as the update check names its main package. */
    public static final String MAIN_PACKAGE_NAME = HqmPackageProvider.PACKAGE_NAME;

    private AppConstants() {
    }
}
