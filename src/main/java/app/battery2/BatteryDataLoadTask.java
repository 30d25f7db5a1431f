/*
 * Loads battery anomaly data and posts the results to the repository's live data. Type 0 fills
 * mDetectedData with detected anomaly apps and mDozeAllowData with allowed apps of anomaly group
 * 0. Any other type queries detected records into mHistoryData.
 */
package app.battery2;

import android.content.Context;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;

import java.util.ArrayList;

import app.anomaly.AnomalyGroup;
import app.glance2.GlanceHelper;
import app.anomaly.AnomalyAppLoader;

public final class BatteryDataLoadTask implements Runnable {
    public final int taskType;
    public final BatteryDataRepository repository;

    public BatteryDataLoadTask(BatteryDataRepository repository, int type) {
        this.taskType = type;
        this.repository = repository;
    }

    @Override
    public final void run() {
        BatteryDataRepository repo;
        BatteryDataRepository repo2;
        switch (this.taskType) {
            case 0:
                BatteryDataRepository repo3 = this.repository;
                AnomalyAppLoader cache = repo3.mDataCache;
                Context ctx = repo3.context;
                ArrayList detectedData = BatteryDataRepository.toIssueEntities(
                        cache.getAnomalyApps(ctx, 0));

                // When isSeslAtLeast180000 is false, no allowed apps are read, so mDozeAllowData
                // receives an empty list.
                ArrayList data = new ArrayList(!GlanceHelper.isSeslAtLeast180000()
                        ? new ArrayList() : cache.getAllowedApps(ctx, 1));
                ArrayList filtered = new ArrayList();
                for (Object obj : data) {
                    AnomalyAppData item = (AnomalyAppData) obj;
                    // Only apps whose anomaly type maps to group 0 are kept; the rest are dropped
                    // before conversion.
                    if (AnomalyGroup.getGroupId(item.anomalyType) == 0) {
                        filtered.add(item);
                    }
                }
                ArrayList processed = BatteryDataRepository.toIssueEntities(filtered);

                repo3.mDetectedData.i(detectedData);
                repo3.mDozeAllowData.i(processed);
                return;
            case 1:
                repo = this.repository;
                ArrayList records = repo.queryDetectedRecords();
                repo.mHistoryData.i(records);
                return;
            // Same as case 1, so any type other than 0 and 1 also refreshes the history.
            default:
                repo2 = this.repository;
                ArrayList historyRecords = repo2.queryDetectedRecords();
                repo2.mHistoryData.i(historyRecords);
                return;
        }
    }
}
