/*
 * Handles battery deterioration broadcasts that arrive forwarded inside another intent.
 * startDeteriorationCheck wraps the original broadcast under the "fwd_intent" extra and starts
 * this service. onHandleIntent then unwraps it, reads its "deterioration" value, and either
 * schedules a deterioration check or cancels the related jobs. Each decision is added to a
 * StringBuilder through appendLog, and the finally block hands that buffer to flushLog, which
 * stores it as one dump record only when something was logged.
 */
package com.samsung.android.sm.external.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import analytics.events.AppUtils;

import app.performance.PrefsHelper;

import app.powermode3.PowerModeHandler;

import service.BaseIntentService;

import app.util2.SharedUtils;

public class BatteryDeteriorationService extends BaseIntentService {
    /**
     * Set at the start of onHandleIntent; flushLog returns without work while it is still null.
     */
    public Context context;

    public BatteryDeteriorationService() {
        super("DC.DeteriorationService");
    }

    /**
     * Writes the message to logcat and appends it to the buffer with " | " between entries, so
     * messages "a" then "b" give "a | b".
     */
    public static void appendLog(StringBuilder log, String message) {
        Log.i("DC.DeteriorationService", message);
        if (log.length() > 0) {
            log.append(" | ");
        }
        log.append(message);
    }

    public static void startDeteriorationCheck(Context context, Intent intent) {
        // The action set here must match the one onHandleIntent checks, or the service returns
        // without doing anything.
        Intent checkIntent = new Intent(context, BatteryDeteriorationService.class);
        checkIntent.setAction("com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION");
        checkIntent.putExtra("fwd_intent", intent);
        context.startService(checkIntent);
    }

    public final void flushLog(StringBuilder log) {
        // Skipping an empty buffer means early returns made before any appendLog call leave no
        // empty dump record behind.
        if (context == null || log.length() == 0) {
            return;
        }

        new PowerModeHandler(context).insertDumpRecord("DC.DeteriorationService", log.toString(),
                System.currentTimeMillis());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        context = getApplicationContext();
        StringBuilder log = new StringBuilder();

        try {
            if (context == null || intent == null) {
                return;
            }

            String action = intent.getAction();
            Intent receivedIntent = intent.getParcelableExtra("fwd_intent");
            if (receivedIntent == null
                    || !"com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION".equals(action)) {
                return;
            }

            // This flag only matters on the unsupported path below; on the supported path it is
            // just logged.
            boolean enabled = PrefsHelper.getInstance(context).prefs
                    .getBoolean("battery_deterioration_noti_enabled", false);
            boolean isSupported = AppUtils.isBatteryDeteriorationSupported(context);
            if (isSupported) {
                int deterioration = receivedIntent.getIntExtra("deterioration", 0);
                appendLog(log, "We get ACTION_BATTERY_DETERIORATION extra = " + deterioration + ", isEnabled = " + enabled);

                // Only the value 15 schedules the check. Any other value cancels, including the
                // default 0 when the extra is missing.
                if (deterioration == 15) {
                    appendLog(log, "enqueueDeteriorationScheduleIfNeeded");
                    SharedUtils.scheduleDeteriorationCheck(context);
                } else {
                    appendLog(log, "Got ACTION_BATTERY_DETERIORATION : batteryHealth = " + deterioration +
                            " , so we release the related job, alarm.");
                    AppUtils.cancelBatteryDeteriorationJobs(context);
                }
            } else if (enabled) {
                appendLog(log, "isJobAlreadyRegistered, but deterioration not support. so we release job, alarm.");
                AppUtils.cancelBatteryDeteriorationJobs(context);
            }
        } finally {
            flushLog(log);
        }
    }
}
