/*
 * Runs the suspicious-app check when a notification or optimize action arrives, and then either
 * broadcasts an app-sleep notification request or cancels notification 1002. onHandleIntent sets
 * the context and the SuspiciousAppsUtil lazily. deepSleepSuspicousAppsAndNotify then loads the
 * SCPM setting, filters apps at levels 1 to 3, cleans the list and picks the outcome. The setting
 * is cached in mSetting, so later calls on the same service instance reuse the first value read.
 */
package com.samsung.android.sm.cleaner.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.cleaner.data.SuspiciousAppData;
import com.samsung.android.sm.cleaner.scpm.IScpmDataManager;
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory;
import com.samsung.android.util.SemLog;

import app.powermode3.PowerModeHandler;

import java.util.ArrayList;

import kd.ScpmSetting;

import suspicious.SuspiciousAppsUtil;

import service.BaseIntentService;

import app.request.queue.AlreToConfig;

import app.logging2.SALogger;

import app.notification.NotificationHelper;

/**
 * Checks the suspicious apps from SCPM data and shows a notification for them.
 */
public class SuspiciousAppsNotificationService extends BaseIntentService {
    private static final String TAG = "SuspiciousAppsNotificationService";

    /**
     * Created in onHandleIntent before deepSleepSuspicousAppsAndNotify runs; the check method
     * needs it to be set already.
     */
    SuspiciousAppsUtil mSuspiciousAppsUtil;
    IScpmDataManager mScpmManager;
    /**
     * Cached SCPM setting, filled together with mScpmManager on the first check and not reloaded
     * afterwards.
     */
    ScpmSetting mSetting;

    Context mContext;

    public SuspiciousAppsNotificationService() {
        super("SuspiciousAppsService");
    }

    private void cancelNotification(Context context) {
        try {
            NotificationHelper.cancelNotification(context, 1002);
        } catch (Exception e) {
            SemLog.e(TAG, "error:", e);
        }
    }

    /**
     * Show notification to suspicious apps with details of suspicious apps.
     */
    private void showNotification(ArrayList suspiciousAppDataList) {
        // Expects a non-empty list: only the first entry's package is sent, with the list size as
        // the count. For example, three apps send the first package name and 3. The broadcast goes
        // to the package that AlreToConfig resolves.
        SemLog.d(TAG, "showNotification");
        Intent intent = new Intent("com.sec.android.mars.APP_SLEEP_NOTIFY");

        String packageName = AlreToConfig.resolveConfigPackageName();

        intent.setPackage(packageName);
        intent.putExtra("type", "suspicious_app");
        SuspiciousAppData data = (SuspiciousAppData) suspiciousAppDataList.get(0);
        intent.putExtra("specificpackage", data.pkgName);
        intent.putExtra("specificpackagecnt", suspiciousAppDataList.size());
        mContext.sendBroadcast(intent);
        SALogger.insertBackgroundEventLog(mContext.getResources().getString(R.string.screenID_SuspiciousAppsNotification),
                mContext.getString(R.string.eventID_Suspicious_Apps_Notification_Generate));
        PowerModeHandler powerModeHandler = new PowerModeHandler(mContext);
        powerModeHandler.insertDumpRecord("SuspiciousAppsNotificationService", "suspicious_notify", System.currentTimeMillis());
    }

    /**
     * Check if there is any suspicious apps from scpm and notify result if any.
     */
    public void deepSleepSuspicousAppsAndNotify() {
        // mSetting is loaded only while mScpmManager is null, so the two are set together on first
        // use.
        if (mScpmManager == null) {
            mScpmManager = ScpmManagerFactory.createManager(mContext);
            mSetting = mScpmManager.getScpmData();
        }

        ScpmSetting setting = mSetting;

        // With the master switch off, nothing is shown or cancelled, so an existing notification
        // stays as it is.
        if (!setting.masterSwitch) {
           Log.i(TAG, "MasterSwitch off");
           return;
        }

        int[] appLevels = {1, 2, 3};
        ArrayList suspiciousAppDataList = mSuspiciousAppsUtil.filterSuspiciousApps(setting, appLevels);
        ArrayList cleanedSuspiciousAppList = mSuspiciousAppsUtil.cleanSuspiciousApps(suspiciousAppDataList);

        // An empty cleaned list cancels the notification only when the intelligent list is also
        // empty; otherwise any existing notification is left in place.
        if (cleanedSuspiciousAppList.isEmpty()) {
            if (mSuspiciousAppsUtil.getIntelligentSuspiciousList().isEmpty()) {
                cancelNotification(mContext);
            }
        } else {
            showNotification(cleanedSuspiciousAppList);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        SemLog.d(TAG, "onHandleIntent");
        if (intent == null) {
            return;
        }

        if (mContext == null) {
            mContext = this;
        }

        if (mSuspiciousAppsUtil == null) {
            mSuspiciousAppsUtil = new SuspiciousAppsUtil(mContext);
        }

        if ("com.samsung.android.sm.ACTION_SUSPICIOUS_NOTIFICATION_SERVICE".equals(intent.getAction())
            || "com.samsung.android.sm.ACTION_SUSPICIOUS_OPTIMIZE_SERVICE".equals(intent.getAction())) {
            deepSleepSuspicousAppsAndNotify();
        }
    }
}
