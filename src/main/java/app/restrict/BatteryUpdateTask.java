/*
 * Runs one anomaly refresh for the repository, chosen by mode. Mode 0 reads two anomaly lists
 * through the issue converter. The first goes to anomalyTable unchanged, and the second is
 * narrowed to group 0 before going to dozeAllowData. Every other mode posts queryDetectionHistory
 * to anomalyHistory.
 */
package app.restrict;

import android.content.Context;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;

import java.util.ArrayList;
import java.util.Iterator;

import cpu.usage.AnomalyAppDataHelper;
import app.anomaly.AnomalyGroup;

public final class BatteryUpdateTask implements Runnable {
    public final int mode;
    public final BatteryDataRepository repository;

    public BatteryUpdateTask(BatteryDataRepository repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BatteryDataRepository batteryDataRepository = repository;
                AnomalyAppDataHelper anomalyAppDataHelper = batteryDataRepository.issueConverter;
                Context context = batteryDataRepository.context;
                ArrayList pdIssueEntities = BatteryDataRepository.toIssueEntities(anomalyAppDataHelper.queryAnomalyAppDataList(context, 0));
                // The second list is copied, then only entries whose anomalyType maps to group 0
                // are kept. If the entries returned fall in groups 0, 1 and 0, two of them reach
                // dozeAllowData.
                ArrayList arrayList = new ArrayList(anomalyAppDataHelper.queryAnomalyAppDataList(context, 1));
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    AnomalyAppData anomalyAppData = (AnomalyAppData) it.next();
                    if (AnomalyGroup.getGroup(anomalyAppData.anomalyType) == 0) {
                        arrayList2.add(anomalyAppData);
                    }
                }
                ArrayList pdIssueEntities2 = BatteryDataRepository.toIssueEntities(arrayList2);
                // Both values are posted only after both queries finish, anomalyTable first.
                batteryDataRepository.anomalyTable.postValue(pdIssueEntities);
                batteryDataRepository.dozeAllowData.postValue(pdIssueEntities2);
                return;
            // Case 1 and default do the same work, so any nonzero mode, including a negative one,
            // refreshes the history.
            case 1:
                BatteryDataRepository batteryDataRepository2 = repository;
                ArrayList queryDetectionHistory = batteryDataRepository2.queryDetectionHistory();
                batteryDataRepository2.anomalyHistory.postValue(queryDetectionHistory);
                return;
            default:
                BatteryDataRepository batteryDataRepository3 = repository;
                ArrayList queryDetectionHistory2 = batteryDataRepository3.queryDetectionHistory();
                batteryDataRepository3.anomalyHistory.postValue(queryDetectionHistory2);
                return;
        }
    }
}
