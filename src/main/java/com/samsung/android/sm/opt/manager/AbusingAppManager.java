package com.samsung.android.sm.opt.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.database.scpmdata.sysabnormal.SysAbnormalDataSaver;
import com.samsung.android.util.SemLog;

/**
 * The apps that the system-abnormal policy lists as abusing: when one of them is installed and its
 * notice is on, the user is told and offered to uninstall them.
 */
public class AbusingAppManager {
    private static final String TAG = "AbusingAppManager";
    private final Context context;

    public AbusingAppManager(Context context) {
        this.context = context;
    }

    /** True when the notice is on and an app the policy lists is installed. */
    public boolean isOptimizationNeeded() {
        if (!NotiSettings.isNotiEnabled(context, "noti_sysabnormal_uninstall")) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : new SysAbnormalDataSaver(context).getPackageNames()) {
            try {
                pm.getPackageInfo(packageName, 0);
                SemLog.i(TAG, "abusing app installed : " + packageName);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** Asks the app's notice service to report the abusing apps. */
    public void optimize(Context context) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_START_REPORT_ABUSING_APP_NOTIFICATION_SERVICE");
        intent.setPackage(context.getPackageName());
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            SemLog.w(TAG, "report abusing apps", e);
        }
    }
}
