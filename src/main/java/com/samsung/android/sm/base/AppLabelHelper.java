package com.samsung.android.sm.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.android.sm.core.data.PkgUid;

/** The label a package shows to the user. */
public class AppLabelHelper {
    private final Context context;

    public AppLabelHelper(Context context) {
        this.context = context;
    }

    /** The application label of the package, or the package name when it is not installed. */
    public String getLabel(PkgUid pkgUid) {
        PackageManager pm = this.context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgUid.packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return pkgUid.packageName;
        }
    }
}
