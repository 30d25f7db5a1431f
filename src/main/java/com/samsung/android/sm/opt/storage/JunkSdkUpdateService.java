/*
 * Refreshes the junk-cleaning SDK's data on a background IntentService worker, either on request
 * with toasts and a failure dialog, or silently when shouldUpdate finds the stored timestamps
 * stale. onHandleIntent dispatches on the intent action, and both paths run updateDatabase.
 * updateDatabase opens the SDK's network switch only around doUpdate, logs the outcome to the
 * event log and crash-stats reporter, and stamps the success time in UpdatePrefs. shouldUpdate
 * reads and writes the check time there, so background requests stay throttled across service
 * restarts.
 */
package com.samsung.android.sm.opt.storage;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.samsung.android.lool.R;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.UpdatePrefs;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.ui.dialog.SdkUpdateDialogActivity;
import com.samsung.android.util.SemLog;

public class JunkSdkUpdateService extends IntentService {
    /**
     * Set in onCreate and read by most methods, so none of them may run before onCreate.
     */
    Context appContext;

    public JunkSdkUpdateService() {
        super("JunkSdkUpdateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.appContext = getApplicationContext();
        appContext.setTheme(R.style.AppTheme);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing intent or action does nothing, and an unknown action falls through the switch
        // silently.
        if (intent == null) return;

        String action = intent.getAction();
        SemLog.secD("JunkSdkUpdateService", "action: " + action);
        if (action ==  null) return;

        switch (action) {
            case "update_with_message":
                updateWithMessage();
                break;
            case "update_background":
                // Only background requests pass the throttle; "update_with_message" always
                // updates.
                if (shouldUpdate()) {
                    updateDatabase();
                }
                break;
        }
    }

    public void updateWithMessage() {
        showToast(appContext.getString(R.string.updating));

        // Runs synchronously on the worker thread, which is why showToast posts to the main
        // looper.
        int result = updateDatabase();

        // -1001 to -1003 open the failure dialog, and 1 and 3 get the completion toast; any other
        // result leaves only the earlier "updating" toast.
        switch (result) {
            case -1003:
            case -1002:
            case -1001:
                showFailDialog(result);
                break;
            case 1:
            case 3:
                showToast(appContext.getString(R.string.update_complete));
                break;
        }
    }

    public int updateDatabase() {
        SemLog.secD("JunkSdkUpdateService", "updateDatabase");

        EventLogger store = new EventLogger(appContext);
        // Records the previous success time before the attempt, paired with the result inserted
        // afterwards.
        store.insert("last_360Sdk_update", Long.toString(UpdatePrefs.getLastUpdateSuccessTime(appContext)), System.currentTimeMillis());

        setNetworkAccess("1");
        int result = ClearSDKUtils.getUpdateImpl(appContext).doUpdate();
        SemLog.secD("JunkSdkUpdateService", "updateDataBase result : " + result);
        setNetworkAccess("0");

        // Only a successful update refreshes the last success time
        if (result == 1 || result == 3) {
            UpdatePrefs.setLastUpdateSuccessTime(appContext, System.currentTimeMillis());
        }

        store.insert("update_360Sdk_result", Integer.toString(result), System.currentTimeMillis());
        CrashStatsReporter.reportEvent(appContext, "S3SU", result);

        return result;
    }

    /**
     * True when 14 days have passed since the last check and Wi-Fi is enabled, or whenever 30 days
     * have passed since the last success, regardless of Wi-Fi. Math.abs counts a clock set
     * backwards as elapsed time.
     */
    private boolean shouldUpdate() {
        final long UPDATE_CHECK_THRESHOLD_TIME = 1000L * 60 * 60 * 24 * 14; // 2 week
        final long LAST_UPDATE_SUCCESS_THRESHOLD_TIME = 1000L * 60 * 60 * 24 * 30; // 30 days

        long currTime = System.currentTimeMillis();
        long updateCheckTimeDiff = Math.abs(currTime - UpdatePrefs.getLastUpdateCheckTime(appContext));
        long lastUpdateSuccessTimeDiff = Math.abs(currTime - UpdatePrefs.getLastUpdateSuccessTime(appContext));

        SemLog.secW("JunkSdkUpdateService", "updateChecktimeDiff : " + updateCheckTimeDiff);
        SemLog.secW("JunkSdkUpdateService", "UPDATE_CHECK_THRESHOLD_TIME : " + UPDATE_CHECK_THRESHOLD_TIME);
        SemLog.secW("JunkSdkUpdateService", "lastUpdateSuccessTimeDiff : " + lastUpdateSuccessTimeDiff);
        SemLog.secW("JunkSdkUpdateService", "LAST_UPDATE_SUCCESS_THRESHOLD_TIME : " + LAST_UPDATE_SUCCESS_THRESHOLD_TIME);

        if (updateCheckTimeDiff > UPDATE_CHECK_THRESHOLD_TIME ||
            lastUpdateSuccessTimeDiff > LAST_UPDATE_SUCCESS_THRESHOLD_TIME) {

            // Stamped before the Wi-Fi test, so a check that fails it still waits another 14 days.
            // For example, last check 15 days ago, last success 10 days ago, Wi-Fi off: the check
            // time becomes now and the method returns false.
            UpdatePrefs.setLastUpdateCheckTime(appContext, currTime);
            WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);

            if (wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED ||
                lastUpdateSuccessTimeDiff > LAST_UPDATE_SUCCESS_THRESHOLD_TIME) {

                SemLog.secI("JunkSdkUpdateService", "Need to update 360 DB");
                return true;
            }
        } else {
            SemLog.secI("JunkSdkUpdateService", "Skip 360 DB update");
            return false;
        }

        return false;
    }

    // @param access 0: no network access, 1: enable network access
    private void setNetworkAccess(String access) {
        SemLog.secD("JunkSdkUpdateService", "setEnableNetworkAccess: " + access);
        try {
            // Exceptions are printed and swallowed, so a failed switch never stops the update
            // itself.
            ClearSDKUtils.getClearModulel(appContext).setOption("network_switch", access);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        SemLog.secD("JunkSdkUpdateService", "showToast");
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, msg));
    }

    public void showFailDialog(int errorCode) {
        Intent intent = new Intent(appContext, SdkUpdateDialogActivity.class);
        // Required because the activity is started from a service, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("update_fail_dialog");
        // SdkUpdateDialogActivity.showFailDialog maps this code to its title and message.
        intent.putExtra("result_code", errorCode);
        startActivity(intent);
    }
}
