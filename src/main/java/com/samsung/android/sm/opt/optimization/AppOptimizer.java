package com.samsung.android.sm.opt.optimization;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sm.core.data.PkgUid;

import app.provider.contract.AppPowerManagementDataColumns;

/**
 * The app-sleeping optimizer's stored state of each package: its rows in the provider's
 * AppPowerManagementData table.
 */
public class AppOptimizer {
    private static final String TAG = "AppOptimizer";
    private final Context context;
    private final boolean notify;

    public AppOptimizer(Context context, boolean notify) {
        this.context = context;
        this.notify = notify;
    }

    /** Drops what the optimizer keeps of this package (its power-management rows). */
    public void removePackage(PkgUid pkgUid) {
        try {
            int deleted = context.getContentResolver().delete(AppPowerManagementDataColumns.CONTENT_URI,
                    "package_name=?", new String[]{pkgUid.packageName});
            Log.i(TAG, "removePackage " + pkgUid.packageName + " : " + deleted);
        } catch (RuntimeException e) {
            Log.w(TAG, "removePackage " + pkgUid.packageName, e);
        }
    }
}
