/*
 * Runs as a WorkManager job that copies app-issue records into the care-report history store. Each
 * run first calls deleteTimedOut on the care-report store, then reads the "uid" and "package_name"
 * input arrays. When both are present and packages is non-empty, it records each package as a
 * memory-leak issue; otherwise it integrates Sdhms history since the last integration time and
 * reconciles it with pending anomaly records. The DcScpmHelper built in doWork is kept in
 * dependencies and used by both paths, so neither path works before doWork has set it.
 */
package com.samsung.android.sm.history;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cpu.usage.AnomalyAppDataHelper;
import welratia.scpm.DcScpmHelper;
import issuehistory.CareReportHistoryDao;
import issuehistory.SdhmsHistoryDao;
import app.powermode3.PowerModeHandler;
import app.performance.PrefsHelper;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;

public class SdhmsIntegrationWorker extends Worker {

    /**
     * Null until doWork runs, and rebuilt on every run.
     */
    public DcScpmHelper dependencies;

    public SdhmsIntegrationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        WorkerParameters workerParams = this.mWorkerParams;

        SemLog.d("SdhmsIntegrationWorker", "doWork");
        try {
            dependencies = new DcScpmHelper(mAppContext, 6);

            ((CareReportHistoryDao) dependencies.careReportHistoryDao).deleteTimedOut();

            int[] uids = null;
            Object uidObj = workerParams.mInputData.mValues.get("uid");
            // androidx Data keeps int arrays boxed as Integer[], so they are unboxed here one by
            // one. A value of any other type leaves uids null and sends the run to
            // integrateHistory.
            if (uidObj instanceof Integer[]) {
                Integer[] origin = (Integer[]) uidObj;
                uids = new int[origin.length];
                int i = 0;
                while (i < origin.length) {
                    // A null element throws NullPointerException while unboxing, which the outer
                    // catch logs.
                    uids[i] = origin[i];
                    i++;
                }
            }

            String[] packageNames = null;
            Object packageNameObj = workerParams.mInputData.mValues.get("package_name");
            if (packageNameObj instanceof String[]) {
                packageNames = (String[]) packageNameObj;
            }

            // recordMemoryLeaks reads uids[i] for each package index, so uids must be at least as
            // long as packageNames.
            if (packageNames != null && uids != null && packageNames.length > 0) {
                recordMemoryLeaks(packageNames, uids);
            } else {
                integrateHistory();
            }
        } catch (Exception e) {
            Log.e("SdhmsIntegrationWorker", "doWork error" , e);
        }

        // Success is returned even after an exception, so WorkManager does not retry a failed run.
        return Result.success();
    }

    public final void integrateHistory() {
        long latestIntegTime = PrefsHelper.getInstance(mAppContext).prefs
                .getLong("sdhms_latest_integ_time", 0L);
        long currentTime = System.currentTimeMillis();
        long historyLatestIntegTime =
                ((CareReportHistoryDao) dependencies.careReportHistoryDao).getLatestIntegTime();

        // Treats the clock as moved backwards when the saved time or the store's latest time is
        // later than now. For example, saved 1000 and now 900 triggers the cleanup, and the start
        // time is then reread from the store rather than from prefs.
        if (latestIntegTime > currentTime || currentTime < historyLatestIntegTime) {
            SemLog.e("SdhmsIntegrationWorker", "Abnormal time, so we need to remove illegal data latestIntegTime");
            SemLog.e("SdhmsIntegrationWorker",
                    "latestIntegTime: " + latestIntegTime + " currentTime: " + currentTime
                            + "historyLatestIntegTime: " + historyLatestIntegTime);
            ((CareReportHistoryDao) dependencies.careReportHistoryDao).deleteAbnormalTime(currentTime);
            latestIntegTime = ((CareReportHistoryDao) dependencies.careReportHistoryDao).getLatestIntegTime();
        }

        // Every record from the query with 1 is passed back to updateAnomalyAppData with 1, which
        // the log line calls deleting the optimize anomaly.
        ArrayList<AnomalyAppData> optimizeAnomalyAppDataList =
                AnomalyAppDataHelper.queryAnomalyAppDataList(dependencies.context, 1);
        SemLog.d("SdhmsIntegrationWorker",
                "optimizeAnomalyAppDataList: " + optimizeAnomalyAppDataList.size());
        Iterator it = optimizeAnomalyAppDataList.iterator();
        while (it.hasNext()) {
            AnomalyAppData removeData = (AnomalyAppData) it.next();
            SemLog.d("SdhmsIntegrationWorker", "delete Optimize anomaly: " + removeData.packageName);
            AnomalyAppDataHelper.updateAnomalyAppData(dependencies.context, removeData, 1);
        }

        // Loads only history after latestIntegTime, so a bad value here widens or narrows what is
        // integrated.
        ArrayList<AppIssueHistoryData> history =
                ((SdhmsHistoryDao) dependencies.sdhmsHistoryDao).loadHistory(latestIntegTime);

        ArrayList<AnomalyAppData> deepSleepAnomalyAppDataList =
                AnomalyAppDataHelper.queryAnomalyAppDataList(dependencies.context, 0);
        SemLog.d("SdhmsIntegrationWorker",
                "deepSleepAnomalyAppDataList: " + deepSleepAnomalyAppDataList.size());
        Iterator it2 = history.iterator();
        while (it2.hasNext()) {
            AppIssueHistoryData data = (AppIssueHistoryData) it2.next();
            // For type 1031 entries, takes the anomaly type of the first deep-sleep record with
            // the same package. The break right after remove is required: calling it3.next() after
            // removing from the list would throw ConcurrentModificationException.
            if (1031 == data.anomalyType) {
                Iterator it3 = deepSleepAnomalyAppDataList.iterator();
                while (it3.hasNext()) {
                    AnomalyAppData anomalyAppData = (AnomalyAppData) it3.next();
                    if (anomalyAppData.packageName.equals(data.packageName)) {
                        data.anomalyType = anomalyAppData.anomalyType;
                        AnomalyAppDataHelper.updateAnomalyAppData(dependencies.context, anomalyAppData, 0);
                        deepSleepAnomalyAppDataList.remove(anomalyAppData);
                        break;
                    }
                }
            }
        }

        // Deep-sleep records that matched no history entry are updated with 0 as well, so each
        // queried record is updated exactly once.
        if (!deepSleepAnomalyAppDataList.isEmpty()) {
            Iterator it4 = deepSleepAnomalyAppDataList.iterator();
            while (it4.hasNext()) {
                AnomalyAppDataHelper.updateAnomalyAppData(dependencies.context,
                        (AnomalyAppData) it4.next(), 0);
            }
        }
        // The whole loaded list is inserted, including the entries whose type was rewritten above.
        Log.i("SdhmsIntegrationWorker", "integrate: " + history.size());
        ((CareReportHistoryDao) dependencies.careReportHistoryDao).insertHistoryList(history);
    }

    public final void recordMemoryLeaks(String[] packageNames, int[] uids) {
        int leakedApps = packageNames.length;
        ArrayList<AppIssueHistoryData> memoryLeakAppList = new ArrayList<>();
        for (int i = 0; i < leakedApps; i++) {
            String packageName = packageNames[i];
            int uid = uids[i];
            // Each package gets anomaly type 50, action "detected", the current time, and 0 for
            // both auto restriction and red dot. A dump record is also written per package.
            memoryLeakAppList.add(new AppIssueHistoryData(packageName, uid, 50, "detected", System.currentTimeMillis(), 0, 0));
            new PowerModeHandler(mAppContext).insertDumpRecord("MemoryLeakDetection",
                    com.samsung.android.rubin.sdk.module.fence.a_2.i("catch memory leak : ", packageName),
                    System.currentTimeMillis());
        }
        Log.i("SdhmsIntegrationWorker", "catch memory leak app total: " + memoryLeakAppList.size());
        ((CareReportHistoryDao) dependencies.careReportHistoryDao).insertHistoryList(memoryLeakAppList);
    }
}
