/*
 * Applies a time shift received with the ACTION_ANOMALY_TIME_SHIFT action. The nonzero
 * "shifted_value" extra is written to the anomaly time-shift provider. Only when that update
 * reports at least one row changed does the service reset the battery graph load time, shift the
 * stored SDHMS integration time, and record a dump entry. Exceptions and Errors from these steps
 * are logged and not rethrown.
 */
package com.samsung.android.sm.external.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.battery.SettingsPrefs;

import app.performance.PrefsHelper;

import app.powermode3.PowerModeHandler;

import app.provider.contract.AnomalyTimeShiftUri;

import service.BaseIntentService;

public class TimeShiftService extends BaseIntentService {
    /** Read by senders to make sure the class is loaded before they start it. */
    public static int INIT_MARKER = 1;
    // Constants
    public static final int DEFAULT_VALUE = 0;

    public TimeShiftService() {
        super("TimeShiftService");
    }

    // Static Methods
    public static void clearBatteryGraphLoadedTime(Context context, long timeShiftValue) {
        // lastTime is read only for the warning. onHandleIntent calls this only with a nonzero
        // shift, so from there the reset to 0 always happens.
        long lastTime = SettingsPrefs.getInstance(context).mPrefs
                .getLong("lastBatteryGraphDataLoadedTime", 0L);

        if (timeShiftValue != DEFAULT_VALUE) {
            SettingsPrefs.getInstance(context).mEditor
                    .putLong("lastBatteryGraphDataLoadedTime", 0L)
                    .apply();
        } else {
            Log.w("TimeShiftService", "Invalid last BatteryGraphDataLoaded Time : " + lastTime);
        }
    }

    public static void shiftIntegrationTime(Context context, long timeShiftValue) {
        long lastTime = PrefsHelper.getInstance(context).prefs
                .getLong("sdhms_latest_integ_time", 0L);

        // The time is shifted only when both the stored time and the result are positive. For
        // example, 1000 with a shift of -400 stores 600, while 1000 with -1500 gives -500 and only
        // logs a warning. A missing time reads as 0 and is skipped.
        if (lastTime > DEFAULT_VALUE && (lastTime + timeShiftValue) > DEFAULT_VALUE) {
            long shiftedTime = lastTime + timeShiftValue;
            PrefsHelper.getInstance(context).editor
                    .putLong("sdhms_latest_integ_time", shiftedTime)
                    .apply();
        } else {
            Log.w("TimeShiftService", "Invalid last SDHMS integration time : " + lastTime);
        }
    }

    // Service Lifecycle
    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            Log.w("TimeShiftService", "intent is null");
            return;
        }

        String action = intent.getAction();
        if ("com.samsung.android.sm.ACTION_ANOMALY_TIME_SHIFT".equals(action)) {
            long timeShiftValue = intent.getLongExtra("shifted_value", 0L);
            Log.i("TimeShiftService", "Time Shift : " + timeShiftValue);

            // A missing extra also reads as 0, so nothing is sent to the provider.
            if (timeShiftValue == 0L) {
                Log.w("TimeShiftService", "no time shift value");
                return;
            }

            ContentValues values = new ContentValues();
            values.put("shift_time", timeShiftValue);

            try {
                Context context = getApplicationContext();
                int updated = context.getContentResolver().update(
                        AnomalyTimeShiftUri.CONTENT_URI, values, null, null);

                // update returns the number of changed rows. With 0 rows, the preferences and dump
                // record stay untouched.
                if (updated > 0) {
                    clearBatteryGraphLoadedTime(context, timeShiftValue);
                    shiftIntegrationTime(context, timeShiftValue);
                    new PowerModeHandler(context).insertDumpRecord("TimeShift",
                            String.valueOf(timeShiftValue), System.currentTimeMillis());
                    Log.i("TimeShiftService", "Time Shift success");
                } else {
                    Log.w("TimeShiftService", "Time Shift failed " + timeShiftValue);
                }
            } catch (Exception | Error e) {
                Log.w("TimeShiftService", "err", e);
            }
        }
    }
}
