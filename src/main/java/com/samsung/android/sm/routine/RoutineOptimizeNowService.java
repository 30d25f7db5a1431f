/*
 * Runs one "optimize now" pass for a routine. A start intent with the matching action clears
 * ramStat, registers this service on the shared QualeRel optimizer, records a ScoreResult of type
 * 4 in statusData and asks the optimizer to fix. Optimizer callbacks route each OptData into the
 * per-type handlers map and record status results in statusData. handleStatusChange reacts to a
 * result either by requesting a further fix or by showing a toast with the freed memory and
 * stopping the service.
 */
package com.samsung.android.sm.routine;

import android.app.Service;
import arrayutil.ArrayUtils;

import app.ui.ResultDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.SparseArray;
import android.widget.Toast;

import app.compat.DcFeatureConfig;

import app.dashboard2.ScoreResult;

import app.qualerel.QualeRel;

import app.routine.ui.OptDataHandler;

import app.score.OptDataListener;
import app.score.ScoreStateListener;

import app.widget2.SmWidgetUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.util.SemLog;

import dashboard.model.ItemIdLists;

import common.GradientHelper;

import java.util.Iterator;

import v3.b0_2;
import v3.t_2;
import v3.y_2;

public class RoutineOptimizeNowService extends t_2 implements OptDataListener, ScoreStateListener {
    // cleanable RAM size reported by the last scan
    public static long ramStat;
    /**
     * Assigned in onCreate; every other method uses it without a null check.
     */
    public QualeRel optimizer;
    public final b0_2 statusData = new b0_2();
    // live data per OptData type
    public final SparseArray handlers = new SparseArray<>();
    /**
     * Passed together with this service to statusData in onCreate.
     */
    public final ResultDispatcher statusObserver = new ResultDispatcher(14, this);
    /**
     * Passed to the type-910 handler in onCreate, but only when 910 is among the primary item ids.
     */
    public final OptDataHandler ramObserver = new OptDataHandler();

    /**
     * Accepts only type-910 data with a nonzero lastUpdated. When that value differs from ramStat,
     * ramStat takes it if the app list is non-empty and becomes 0 otherwise. Example: with ramStat
     * 0, a lastUpdated of 512 and three apps sets 512; the same update again changes nothing; a
     * later update with no apps resets it to 0.
     */
    public static void updateRamStat(OptData optData) {
        if (optData != null && optData.type == 910 && optData.lastUpdated != 0) {
            int cnt = optData.apps.size();
            SemLog.d("RoutineOptimizeNowService", "current ram stat : " + ramStat + ", received stat : " + optData.lastUpdated + " : " + cnt);
            if (ramStat != optData.lastUpdated) {
                if (cnt > 0) {
                    ramStat = optData.lastUpdated;
                } else {
                    ramStat = 0;
                }
            }
        }
    }

    public static void handleStatusChange(final RoutineOptimizeNowService routineOptimizeNowService, ScoreResult scoreResult) {
        if (scoreResult != null) {
            int resultType = scoreResult.resultType;
            SemLog.i("RoutineOptimizeNowService", "result stat : ".concat(com.samsung.android.rubin.sdk.module.fence.a_2.t(resultType)));
            // The result type is folded into a category. Category 1 records ScoreResult(5, 0) and
            // requests another fix with 6000, category 2 ends the run, and any other category is
            // only logged.
            int action = ArrayUtils.toCategory(resultType);
            if (action == 1) {
                routineOptimizeNowService.statusData.k(new ScoreResult(5, 0));
                routineOptimizeNowService.optimizer.fix(6000);
                return;
            }
            if (action != 2) {
                SemLog.e("RoutineOptimizeNowService", "onChanged Wrong case!!");
                return;
            }
            // Listeners are removed before the toast, so callbacks that arrive later no longer
            // reach this instance.
            routineOptimizeNowService.optimizer.removeListeners(routineOptimizeNowService, routineOptimizeNowService);

            SemLog.i("RoutineOptimizeNowService", "show toast:: cleanable ram size : " + ramStat);
            Object[] objArr = new Object[1];
            Context context = routineOptimizeNowService.getApplicationContext();
            // ramStat is multiplied by 1024 before formatting; for example, 2048 becomes 2097152
            // when passed to formatSize.
            objArr[0] = GradientHelper.formatSize(context, ramStat * 1024);
            String ramStatToast = context.getString(R.string.widget_memory_freed_up, objArr);
            context.setTheme(R.style.AppTheme);

            // When nothing was freed, the freed-size text is replaced by the already-optimized
            // guide, with a tablet variant chosen by a feature property. Only a nonzero result
            // also requests a widget refresh.
            if (ramStat == 0) {
                if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                    ramStatToast = context.getString(R.string.scoreboard_score_guide_optimized_tablet);
                } else {
                    ramStatToast = context.getString(R.string.scoreboard_score_guide_optimized);
                }
                Toast.makeText(context, ramStatToast, Toast.LENGTH_SHORT).show();
            } else {
                SmWidgetUtils.startService2(routineOptimizeNowService, "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS");
                Toast.makeText(context, ramStatToast, Toast.LENGTH_SHORT).show();
            }

            // ramStat is static, so it is reset here so that the next run starts from zero before
            // the service stops itself.
            ramStat = 0;
            routineOptimizeNowService.stopSelf();
        }
    }

    @Override
    public final void onOptAdded(OptData optData) {
        SemLog.d("RoutineOptimizeNowService", "onAutoFix : " + optData.type);
        dispatchToHandler(optData);
    }

    /**
     * Returns null, so binding yields no interface and the service is driven only through start
     * commands.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        SemLog.d("RoutineOptimizeNowService", "onBind");
        super.onBind(intent);
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        optimizer = QualeRel.getInstance(getApplicationContext());
        ScoreResult scoreResult = new ScoreResult(1, 0);
        y_2 configState = statusData;
        configState.k(scoreResult);
        configState.e(this, statusObserver);
        // Creates one b0_2 per primary item id, each built from a fresh OptData of that id;
        // dispatchToHandler later drops any type not in this list.
        Iterator iterator = ItemIdLists.primaryItemIds.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            SparseArray sparseArray = handlers;
            if (!hasNext) {
                // If 910 is not a primary id, no handler exists and ramObserver stays unattached.
                y_2 configState2 = (y_2) sparseArray.get(910);
                if (configState2 != null) {
                    configState2.e(this, ramObserver);
                    return;
                }
                return;
            } else {
                int intValue = ((Integer) iterator.next()).intValue();
                sparseArray.put(intValue, new b0_2(new OptData(intValue)));
            }
        }
    }

    @Override
    public final void onDestroy() {
        SemLog.i("RoutineOptimizeNowService", "Service has stopped");
        // handleStatusChange also removes the listeners; removing them here covers a service that
        // is destroyed in the middle of a run.
        optimizer.removeListeners(this, this);
        super.onDestroy();
    }

    @Override
    public final void onOptRemoved(OptData optData) {
        SemLog.d("RoutineOptimizeNowService", "onScan : " + optData.type);
        dispatchToHandler(optData);
    }

    @Override
    public final void onOptUpdated(OptData optData) {
        SemLog.d("RoutineOptimizeNowService", "onManualFix : " + optData.type);
        dispatchToHandler(optData);
    }

    /**
     * Returns START_NOT_STICKY, so the system does not recreate the service after it is
     * killed.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            super.onStartCommand(intent, flags, startId);
            // Any other action, and a null intent, only return START_NOT_STICKY.
            if ("com.samsung.android.sm.ACTION_ROUTINE_OPTIMIZE_NOW_SERVICE".equals(intent.getAction())) {
                y_2 configState = statusData;
                ScoreResult value = (ScoreResult) configState.d();
                // A run starts only when no result exists yet or the current type is neither 4 nor
                // 5, the two types this service records while a fix is pending. A repeated start
                // during those states is ignored, so listeners are not added twice.
                if (value == null || (value.resultType != 4 && value.resultType != 5)) {
                    ramStat = 0;
                    optimizer.addListeners(this, this);
                    configState.k(new ScoreResult(4, 2001));
                    optimizer.fix(5000);
                }
                return Service.START_NOT_STICKY;
            }
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public final void onOptStarted(int value) {
        SemLog.i("RoutineOptimizeNowService", "onAutoFixCompleted.");
        // The two completion callbacks record a ScoreResult of type 3 or 2, carrying the
        // callback's value.
        ScoreResult scoreResult = new ScoreResult(3, value);
        statusData.i(scoreResult);
    }

    @Override
    public final void onOptStopped(int value) {
        SemLog.i("RoutineOptimizeNowService", "scan complete received : " + value);
        ScoreResult scoreResult = new ScoreResult(2, value);
        statusData.i(scoreResult);
    }

    public final void dispatchToHandler(OptData optData) {
        int type = optData.type;
        SparseArray sparseArray = handlers;
        // OptData whose type has no handler is dropped silently.
        if (sparseArray.get(type) != null) {
            ((b0_2) sparseArray.get(optData.type)).i(optData);
        }
    }
}
