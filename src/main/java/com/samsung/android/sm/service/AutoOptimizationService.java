/*
 * Runs an auto optimization pass on its own thread when the feature preference is enabled and the
 * screen is off. onStartCommand checks those conditions, prepares the Optimizer singleton with a
 * listener bound to this service, and starts an AutoOptimizationTask thread. When a condition
 * fails, it reports the drop to AutoRestartHelper and stops itself.
 */
package com.samsung.android.sm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.sm.score.model.optimisation.Optimizer;
import com.samsung.android.sm.score.model.optimisation.callback.OptimisationListener;
import com.samsung.android.util.SemLog;

public class AutoOptimizationService extends Service {

    Optimizer optimizer;
    Context context;
    /**
     * Created with this service during field initialisation and handed to the Optimizer in
     * onStartCommand.
     */
    OptimisationListener optimisationListener = new AutoOptimizationListener(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = getApplicationContext();

        if (isCyleViaPossible2()) {
            optimizer = Optimizer.getInstance(context);
            // prepare is called before the task thread starts, so the optimizer has its listener
            // before the task runs.
            optimizer.prepare(null, optimisationListener);

            SemLog.i("AutoOptimizationService", "Job started");
            Thread autoOpThread = new Thread(new AutoOptimizationTask(this));
            autoOpThread.start();
            // Logged right after the thread starts, not when the task finishes.
            SemLog.i("AutoOptimizationService", "Job ended");
        } else {
            SemLog.w("AutoOptimizationService", "Not executed auto optimization, please check drop condition");
            AutoRestartHelper.onAutoOptimizationDropped(context);
            stopSelf();
        }
        // The system does not restart the service if it is killed; a new start command is needed.
        return START_NOT_STICKY;
    }

    private boolean isCyleViaPossible2() {
        SemLog.d("AutoOptimizationService", "isCyleViaPossible()");

        // Each drop reason is logged with the single timestamp taken at the start of this check.
        EventLogger eventLogger = new EventLogger(context);

        long timeTaken = System.currentTimeMillis();

        if (!AppVersionPrefs.getInstance(context).isCyleViaEnabled()) {
            SemLog.i("AutoOptimizationService", "isCyleViaEnabled is false, Should drop auto opt event");
            eventLogger.log(AutoOptimizationService.class.getSimpleName()
                    , "Auto Optimization off", timeTaken);
            return false;
        }

        // Do auto optimization only when the screen is off.
        if (!AutoRestartHelper.isScreenOff(context)) {
            SemLog.i("AutoOptimizationService", "Lcd is on! Should drop auto opt event");
            eventLogger.log(AutoOptimizationService.class.getSimpleName()
                    , "screen on", timeTaken);
            return false;
        }

        return true;
    }
}
