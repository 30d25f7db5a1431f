package com.samsung.android.sm.opt.history;

import android.content.ContentValues;
import android.content.Context;

import com.samsung.android.sm.opt.AppData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import app.provider.contract.AppIssueHistoryColumns;

/**
 * The history of the apps a notification reported: one row each in the app issue history table,
 * with the kind of report (security 10, crash 20, battery drain 30) as its anomaly type.
 */
public class AppHistoryManager {
    private static final String TAG = "AppHistoryManager";
    private final Context context;

    public AppHistoryManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void addHistory(Context context, ArrayList<AppData> apps, int type) {
        long now = System.currentTimeMillis();
        for (AppData app : apps) {
            ContentValues values = new ContentValues();
            values.put("package_name", app.getPackageName());
            values.put("uid", app.getUid());
            values.put("detect_time", now);
            values.put("anomaly_type", type);
            values.put("action_type", "notified");
            try {
                context.getContentResolver().insert(AppIssueHistoryColumns.CONTENT_URI, values);
            } catch (RuntimeException e) {
                SemLog.w(TAG, "addHistory " + app.getPackageName(), e);
            }
        }
    }

    public void saveHistory(Context context, ArrayList<AppData> apps, int type) {
        addHistory(context, apps, type);
    }

    public void recordHistory(Context context, ArrayList<AppData> apps, int type) {
        addHistory(context, apps, type);
    }
}
