/*
 * Turns three incoming broadcast actions into service start requests. A clear action becomes a
 * clear-service intent that carries a delay extra, an update action becomes an update-service
 * intent, and an alarm action becomes an alarm-register-service intent. Each intent goes to
 * HashUtils.startServiceWithPackage. An unrecognized action is logged and otherwise ignored.
 */
package com.samsung.android.sm.external.scpm.restart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.battery.usage.HashUtils;

/**
 * [진입] Broadcast Action
 *
 * ── Configuration Clear Actions ──
 *   CLEAR_DATA  → Service로 클리어 요청
 *
 * ── Configuration Update Actions ──
 *   UPDATE_dc-device-restart-settings        → Service로 업데이트 요청
 *   com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_UPDATE            → Service로 알람 등록 요청
 */
public class ScpmRestartSettingsReceiver extends BroadcastReceiver {

    private static final String TAG = "ScpmRestartSettingsReceiver";


    /**
     * 60000 ms is one minute; only the clear request carries it, under the "dc.delayed.time"
     * extra.
     */
    private static final long CLEAR_DELAY_MILLIS = 60000L;


    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or a null action returns before any service is started.
        if (intent == null) return;

        String action = intent.getAction();
        if (action == null) {
            Log.w(TAG, "action : null");
            return;
        }

        Log.i(TAG, "action : " + action);

        // Any action that matches no case leaves the switch after the log line, with nothing
        // started.
        switch (action) {
            case "com.samsung.android.scpm.policy.CLEAR_DATA": {
                Intent clearIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_CLEAR_SERVICE");
                clearIntent.putExtra("dc.delayed.time", CLEAR_DELAY_MILLIS);
                // The same intent object is passed as both arguments.
                HashUtils.startServiceWithPackage(context, clearIntent, clearIntent);
                break;
            }
            case "com.samsung.android.scpm.policy.UPDATE.dc-device-restart-settings-vos-7d6f": {
                Intent updateIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_UPDATE_SERVICE");
                HashUtils.startServiceWithPackage(context, updateIntent, updateIntent);
                break;
            }
            case "com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_UPDATE": {
                Intent alarmIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_REGISTER_SERVICE");
                HashUtils.startServiceWithPackage(context, alarmIntent, alarmIntent);
                break;
            }
        }
    }
}
