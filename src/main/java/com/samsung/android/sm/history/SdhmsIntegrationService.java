/*
 * Background job that writes app issue history into HistoryDataStore. Work arrives through
 * enqueue, and onHandleWork opens a fresh store. It then either records memory leak reports, when
 * the intent carries package names, or merges stored issue history with anomaly records since the
 * last integration time. Both paths end in insertHistoryData on that same store, so dataStore must
 * be initialised before either handler runs.
 */
package com.samsung.android.sm.history;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.util.SemLog;

import app.performance.PrefsHelper;
import app.powermode3.PowerModeHandler;

import java.util.ArrayList;

import p7.HistoryDataStore;

/**
 * Synchronize sdhms with device care
 */
public class SdhmsIntegrationService extends JobIntentService {
    public HistoryDataStore dataStore;

    public static void enqueue(Context context, Intent work) {
        SemLog.d("DC.SdhmsIntegrationService", "enqueueWork : Enqueue Sdhms integration work in JobScheduler");
        // JobIntentService expects the same job id for all work enqueued for one service class.
        enqueueWork(context, SdhmsIntegrationService.class, 44015505, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        SemLog.d("DC.SdhmsIntegrationService", "onHandleWork");
        dataStore = new HistoryDataStore(getApplicationContext());
        dataStore.init();

        if (intent.hasExtra("package_name")) {
            handleMemoryLeakIntent(intent);
        } else {
            syncHistoryData();

        }
    }

    public void handleMemoryLeakIntent(Intent intent) {
        if (!intent.hasExtra("package_name")) {
            return;
        }
        ArrayList<String> list = intent.getStringArrayListExtra("package_name");
        ArrayList<Integer> arrayList = intent.getIntegerArrayListExtra("uid");

        // The two extras are parallel lists, so entry i of package_name pairs with entry i of uid.
        // A missing list or a size mismatch, say three packages and two uids, drops the whole
        // intent, while two empty lists pass and insert an empty batch.
        if (list != null && arrayList != null && list.size() == arrayList.size()) {
            int len = list.size();
            ArrayList<AppIssueHistoryData> leakArrayList = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                String pkg = list.get(i);
                int userId = arrayList.get(i);
                // Each entry is stamped with its own loop time, and each one also gets a dump
                // record logged through a new PowerModeHandler.
                long detectionTime = System.currentTimeMillis();
                leakArrayList.add(new AppIssueHistoryData(pkg, userId, 50, "detected", detectionTime, 0, 0));
                new PowerModeHandler(getBaseContext()).insertDumpRecord("MemoryLeakDetection",
                        "catch memory leak : " + pkg, System.currentTimeMillis());

            }
            Log.i("DC.SdhmsIntegrationService", "catch memory leak app total: " + leakArrayList.size());
            dataStore.insertHistoryData(leakArrayList);

        } else {
            SemLog.e("DC.SdhmsIntegrationService", "extra data is wrong, so we ignore this intent");
        }
    }

    public void syncHistoryData() {
        // Removing illegal value.
        long lastTime = PrefsHelper.getInstance(getApplicationContext()).prefs.getLong("sdhms_latest_integ_time", 0L);
        long currentTime = System.currentTimeMillis();

        // A stored time in the future means the clock moved back. For example, a stored 2000 with
        // now at 1500 drops rows after 1500, and the merge then restarts from the latest time left
        // in the store.
        if (lastTime > currentTime) {
            SemLog.e("DC.SdhmsIntegrationService", "Abnormal time, so we need to remove illegal data : " + lastTime);

            dataStore.removeDataAfter(currentTime);
            lastTime = dataStore.getLatestTime();
        }

        ArrayList<AppIssueHistoryData> appIssueHistoryDataArrayList = mergeWithAnomalies(lastTime);

        dataStore.insertHistoryData(appIssueHistoryDataArrayList);

    }

    public final ArrayList mergeWithAnomalies(long lastTime) {
        ArrayList<AppIssueHistoryData> appIssueHistoryDataArrayList = dataStore.getIssueHistorySince(lastTime);
        ArrayList<AnomalyAppData> anomalyAppDataArrayList = dataStore.getAnomalyAppDataList();

        // old anomalies data
        for (AppIssueHistoryData historyData : appIssueHistoryDataArrayList) {
            // Only history rows with this anomaly type take the type of the first anomaly for the
            // same package. That anomaly is processed and removed, so one anomaly fills at most
            // one row.
            if (1031 == historyData.anomalyType) {
                for (AnomalyAppData anomalyApp : anomalyAppDataArrayList) {
                    if (anomalyApp.getPackageName().equals(historyData.packageName)) {
                        historyData.anomalyType = anomalyApp.anomalyType;
                        dataStore.processAnomalyData(anomalyApp);
                        anomalyAppDataArrayList.remove(anomalyApp);
                        // Breaking right after remove stops the for-each from using its iterator
                        // again, which would throw ConcurrentModificationException.
                        break;
                    }
                }
            }
        }

        // new anomalies data
        if (!anomalyAppDataArrayList.isEmpty()) {
            // What is left are anomalies with no matching history row, and each of them is still
            // processed once.
            for (AnomalyAppData anomalyApp : anomalyAppDataArrayList) {
                dataStore.processAnomalyData(anomalyApp);
            }
        }

        return appIssueHistoryDataArrayList;
    }
}
