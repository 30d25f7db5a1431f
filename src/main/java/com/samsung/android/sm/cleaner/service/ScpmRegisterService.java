/*
 * Handles the SCPM register action by clearing the stored suspicious-app detection lists and
 * count, resetting the saved SCPM token to an empty string, and then initializing the data manager
 * that ScpmManagerFactory creates. Intents with no action or with another action are ignored, and
 * any exception is logged rather than rethrown.
 */
package com.samsung.android.sm.cleaner.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.android.sm.cleaner.scpm.IScpmDataManager;
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory;
import com.samsung.android.util.SemLog;

import service.BaseIntentService;

public class ScpmRegisterService extends BaseIntentService {
    public static final String TAG = "ScpmRegisterService";

    public ScpmRegisterService() {
        super("ScpmRegisterService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        SemLog.d(TAG, "Received intent : " + intent);
        if (intent == null) { // Received invalid intent
            return;
        }
        Context context = getApplicationContext();
        String action = intent.getAction();
        if (action == null) { // Received invalid action
            return;
        }
        Log.i(TAG, "Received action " + action);

        if ("com.samsung.android.sm.ACTION_SVC_SCPM_REGISTER".equals(action)) {
            try {
                SharedPreferences pref = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE);
                SharedPreferences.Editor editPref = pref.edit();
                // The removals and the token reset share one editor but use two separate apply
                // calls. Both are written asynchronously, and both are issued before the manager
                // is initialized.
                editPref.remove("suspicious_notification_detection_list")
                        .remove("suspicious_daily_detection_list")
                        .remove("suspicious_members_detection_list")
                        .remove("suspicious_members_detection_list_v1")
                        .remove("suspicious_daily_detection_list_v1")
                        .remove("suspicious_apps_count")
                        .apply();

                editPref.putString("suspicious_scpm_token", "");
                editPref.apply();

                IScpmDataManager scpmDataManager = ScpmManagerFactory.createManager(context);
                scpmDataManager.initialize();
            } catch (Exception e) {
                // Catching here means a failed reset or initialization only logs and does not end
                // the service with an exception.
                Log.e(TAG, "Exception  : ", e);
            }
        }
    }
}
