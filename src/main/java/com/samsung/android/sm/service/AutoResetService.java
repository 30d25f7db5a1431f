/*
 * Performs a silent reboot unless AutoRestartHelper says to skip it, in which case the auto reset
 * is rescheduled. Before rebooting it creates the silent reset file, re-arms the auto reset alarm,
 * and records the reset flag and time in AppVersionPrefs.
 */
package com.samsung.android.sm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.util.SemLog;

public class AutoResetService extends Service {

    private Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        context = getApplicationContext();

        if (!AutoRestartHelper.shouldSkipAutoReset(context, "AutoResetService")) {
            SemLog.d("AutoResetService", "sec_silent_auto_reset triggered");
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            // If the file cannot be created, the service logs the failure and stops without
            // rebooting, leaving the alarm and prefs unchanged.
            if (!AutoRestartHelper.createSilentResetFile()) {
                EventLogger eventLogger = new EventLogger(context);
                eventLogger.log(AutoResetService.class.getSimpleName(),
                    "sec_silent_rest_file_creation_fail", System.currentTimeMillis());
                stopSelf();
                return START_NOT_STICKY;
            }
            AutoRestartHelper.prepareWelvoLio();
            // Cancelling before setting leaves a single alarm armed for the next cycle.
            AutoRestartHelper.cancelAutoResetAlarm(context, "AutoResetService");
            AutoRestartHelper.setAutoResetAlarm(context, "AutoResetService");
            // The flag and time are written before the reboot call, which does not return when it
            // succeeds.
            AppVersionPrefs.getInstance(context).setAutoResetFlag(true);
            AppVersionPrefs.getInstance(context).setAutoResetTime(Long.valueOf(System.currentTimeMillis()));

            EventLogger logService = new EventLogger(context);
            logService.log(AutoResetService.class.getSimpleName(),
                "reboot, auto reset flag : " + AppVersionPrefs.getInstance(context).getAutoResetFlag(), System.currentTimeMillis());

            pm.reboot("silent.sec");
        } else {
            AutoRestartHelper.rescheduleAutoReset(context);
        }

        // Reached on the skip path and if reboot returns; the service ends after handling one
        // command.
        stopSelf();
        return START_NOT_STICKY;
    }
}
