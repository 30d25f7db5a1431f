/*
 * Copies each new anomaly detection history list into BatteryIssueViewModel.historyIssues after
 * logging its size. A null list is logged as 0 items and is still passed on as null.
 */
package app.restrict;

import com.samsung.android.util.SemLog;

import java.util.List;

import lifecycle.ResultCallback;

public final class AnomalyDetectionHistoryObserver implements ResultCallback {
    public final BatteryIssueViewModel viewModel;

    public AnomalyDetectionHistoryObserver(BatteryIssueViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        List historyData = (List) value;
        int size = historyData != null ? historyData.size() : 0;
        SemLog.i("BatteryIssueViewModel", "AnomalyDetectionHistory data changed: " + size + " items");
        viewModel.historyIssues.setValue(historyData);
    }
}
