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
}
