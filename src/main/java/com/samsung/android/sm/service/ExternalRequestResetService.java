/*
 * Performs a silent reboot requested for an abnormal reset or a burn-in solution reset.
 * onStartCommand picks a reason from the action. Unless AutoRestartHelper reports the reset as
 * postponed, it creates the silent-reset file, records the reason and history, sets the
 * auto-restart-shared flag, and reboots with the "silent.sec" reason. BootCompletedService reads
 * that flag on the next boot. A postponed reset only posts a notice, and the service stops itself
 * in every case.
 */
package com.samsung.android.sm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.samsung.android.sm.logging.EventLogger;

import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.util.SemLog;

public class ExternalRequestResetService extends Service {
    private Context appContext;
    /**
     * The field is static, so an action that matches neither case keeps the reason set by an
     * earlier start in the same process. On the first start it keeps this initial value.
     */
    private static String resetReason = "ExternalRequestResetService";

    public ExternalRequestResetService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getAction() != null) {
            final String action = intent.getAction();
            switch (action) {
                case "com.samsung.android.sm.ACTION_BURN_IN_SOLUTION_RESET":
                    resetReason = "BurnInSolutionResetService";
                    break;
                case "com.samsung.android.sm.ACTION_ABNORMAL_RESET":
                    resetReason = "AbnormalResetService";
                    break;
                default:
                    break;
            }
        }

        appContext = getApplicationContext();
        if(!AutoRestartHelper.isResetPostponed(appContext, resetReason)) {
            SemLog.d(resetReason, "sec_silent_abnormal_reset triggered");
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            // If the file can't be created, only a failure is logged: no reason is saved, the
            // shared flag keeps its value, and no reboot happens.
            if (!AutoRestartHelper.createSilentResetFile()) {
                EventLogger eventLogger = new EventLogger(appContext);
                eventLogger.log(resetReason, "sec_silent_rest_file_creation_fail", System.currentTimeMillis());
            } else {
                AutoRestartHelper.prepareSilentReset();
                AutoRestartHelper.saveResetReason(appContext, resetReason);
                AutoRestartHelper.logResetHistory(appContext, resetReason);
                AppVersionPrefs.getInstance(appContext).setAutoRestartShared(true);
                EventLogger eventLogger = new EventLogger(appContext);
                eventLogger.log(resetReason, "reboot," + resetReason + AppVersionPrefs.getInstance(appContext).isAutoRestartShared(), System.currentTimeMillis());
                pm.reboot("silent.sec");
            }
        } else {
            AutoRestartHelper.notifyPendingReset(appContext);
        }

        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
