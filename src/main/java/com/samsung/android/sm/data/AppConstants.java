package com.samsung.android.sm.data;

import hqm.HqmPackageProvider;

/** The package name of this app, under the names the update and about screens use. */
public final class AppConstants {
    public static final String MAIN_PACKAGE_NAME = HqmPackageProvider.PACKAGE_NAME;
    public static final String SM_PACKAGE_NAME = HqmPackageProvider.PACKAGE_NAME;
    public static final String PACKAGE_NAME = HqmPackageProvider.PACKAGE_NAME;

    private AppConstants() {
    }
}
