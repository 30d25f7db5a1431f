package com.samsung.android.sm.base;

/** Package names the update check asks the store about. */
public final class PackageNames {
    /** This app's own package. */
    public static final String mainPackage = util.PackageNames.getAppPackageName();

    private PackageNames() {
    }
}
