/*
 * Handles scheduled auto-optimization requests on the IntentService worker thread, with a fresh
 * AutoOptimizationRepo for each intent. The alarm action runs optimization only while the feature
 * is enabled and the screen is off; with the screen on it reschedules instead. A time change
 * recomputes the schedule from the enabled flag.
 */
package com.samsung.android.sm.scheduled.optimize;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.util.SemLog;

import app.cylevia.AutoOptimizationRepo;

public class AutoOptimizationService extends IntentService {

    private static final String TAG = "AutoOptimizationService";

    public AutoOptimizationService() {
        super(AutoOptimizationService.class.getSimpleName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        AutoOptimizationRepo repo = new AutoOptimizationRepo(getApplicationContext());

        // A null intent is ignored without any log, while an empty action is logged and dropped.
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                SemLog.w(TAG, "no action");
                return;
            }
            SemLog.i(TAG, "action : " + action);

            if ("com.samsung.android.sm.ACTION_AUTO_OPT_SERVICE".equals(action)) {

                // With the feature off, the alarm is neither run nor rescheduled.
                if (repo.isCyleViaEnabled()) {
                    if (repo.isScreenOff()) {
                        repo.runOptimization();
                        // The enabled flag is read again after the run, so the next schedule
                        // follows whatever state holds at that point.
                        repo.updateSchedule(repo.isCyleViaEnabled());     //for next schedule
                    } else {
                        // rescheduling optimization.
                        repo.updateSchedule(true);
                        SemLog.i(TAG, "scheduled");
                        stopSelf();
                    }
                } else {
                    SemLog.i(TAG, "off. do nothing");
                }
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                // A clock change moves the wall-clock target, so the schedule is rebuilt from the
                // current enabled flag.
                repo.updateSchedule(repo.isCyleViaEnabled());
            } else {
                SemLog.w(TAG, "Wrong action");
            }
        }
    }
}
