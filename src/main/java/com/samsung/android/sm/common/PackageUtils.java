package com.samsung.android.sm.common;

import android.content.Context;

import appcontrol.AppBackgroundRestrictor;

/** Package actions the dialogs run on a list of apps. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** Force-stops each package for the given user. */
    public static void forceStopPackages(Context context, String[] packages, int userId) {
        for (String pkg : packages) {
            AppBackgroundRestrictor.forceStop(context, pkg, userId);
        }
    }
}
