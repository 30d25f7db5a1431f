package com.samsung.android.sm.opt.battery;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

import app.provider.contract.AppPowerManagementDataColumns;

/**
 * Restricts apps in the background: each gets a power-management row in the mode the caller
 * names (the drain notification passes 1004), with the reason "restricted".
 */
public class AppDisabler {
    private static final String TAG = "AppDisabler";
    private final Context context;
    private final boolean notify;

    public AppDisabler(Context context, boolean notify) {
        this.context = context;
        this.notify = notify;
    }

    public void disablePkgs(int mode, ArrayList<PkgUid> pkgUids) {
        for (PkgUid pkgUid : pkgUids) {
            ContentValues values = new ContentValues();
            values.put("package_name", pkgUid.getPackageName());
            values.put("uid", pkgUid.getUid());
            values.put("mode", mode);
            values.put("reason", "restricted");
            try {
                context.getContentResolver().insert(AppPowerManagementDataColumns.CONTENT_URI, values);
            } catch (RuntimeException e) {
                Log.w(TAG, "disablePkgs " + pkgUid.getPackageName(), e);
            }
        }
    }
}
