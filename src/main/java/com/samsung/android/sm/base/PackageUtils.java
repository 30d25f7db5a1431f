package com.samsung.android.sm.base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.util.SemLog;

/** Package facts the security screens check. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The installed version code of the package, 0 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return (int) context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            SemLog.e("PackageUtils", e.toString());
            return 0;
        }
    }
}
