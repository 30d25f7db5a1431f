package com.samsung.android.sm.base;

import android.content.Context;

/** Whether a package may be uninstalled: no device policy blocks it. */
public final class AppUninstallChecker {
    private AppUninstallChecker() {
    }

    public static boolean canUninstall(Context context, String packageName) {
        return !AppController.isUninstallBlocked(context, packageName);
    }
}
