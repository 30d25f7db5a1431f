/*
 * Forwards each new history list from the repository's history holder into the view model's
 * historyData, logging its size; a null list is logged as 0 items and still passed through as
 * null.
 */
package app.battery2;

import com.samsung.android.util.SemLog;

import java.util.List;

import viewmodel.DataObserver;

public final class AnomalyHistoryDataObserver implements DataObserver {
    public final BatteryIssueViewModel viewModel;

    public AnomalyHistoryDataObserver(BatteryIssueViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public final void onChanged(Object newData) {
        List data = (List) newData;
        SemLog.i("BatteryIssueViewModel", "AnomalyDetectionHistory data changed: " + (data != null ? data.size() : 0) + " items");
        viewModel.historyData.setValue(data);
    }
}
