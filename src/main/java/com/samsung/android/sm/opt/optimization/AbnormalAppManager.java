package com.samsung.android.sm.opt.optimization;

import android.content.Context;
import android.util.Log;

import app.provider.contract.AnomalyTableColumns;

/** The abnormal (anomaly) apps that the provider's AnomalyTable records. */
public class AbnormalAppManager {
    private static final String TAG = "AbnormalAppManager";
    private final Context context;

    public AbnormalAppManager(Context context) {
        this.context = context;
    }

    /**
     * A package that is no longer enabled (uninstalled) loses its anomaly records; an enabled one
     * keeps them.
     */
    public void setPackageEnabled(String packageName, boolean enabled) {
        if (enabled) {
            return;
        }
        try {
            context.getContentResolver().delete(AnomalyTableColumns.CONTENT_URI, "package_name=?",
                    new String[]{packageName});
        } catch (RuntimeException e) {
            Log.w(TAG, "setPackageEnabled " + packageName, e);
        }
    }

    /** The reported apps still installed, in their order. */
    public java.util.ArrayList<com.samsung.android.sm.opt.AppData> filterApps(
            java.util.ArrayList<com.samsung.android.sm.opt.AppData> apps) {
        java.util.ArrayList<com.samsung.android.sm.opt.AppData> kept = new java.util.ArrayList<>();
        for (com.samsung.android.sm.opt.AppData app : apps) {
            try {
                context.getPackageManager().getApplicationInfo(app.getPackageName(), 0);
                kept.add(app);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                Log.i(TAG, "filterApps: not installed " + app.getPackageName());
            }
        }
        return kept;
    }
}
