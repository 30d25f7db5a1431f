/*
 * Copies each new detected-anomaly list into BatteryIssueViewModel.detectedIssues after logging
 * its size. A null list counts as 0 items and is forwarded unchanged.
 */
package app.restrict;

import com.samsung.android.util.SemLog;

import java.util.List;

import lifecycle.ResultCallback;

public final class AnomalyTableObserver implements ResultCallback {
    public final BatteryIssueViewModel viewModel;

    public AnomalyTableObserver(BatteryIssueViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        List tableData = (List) value;
        int size = tableData != null ? tableData.size() : 0;
        SemLog.i("BatteryIssueViewModel", "AnomalyTable data changed: " + size + " items");
        viewModel.detectedIssues.setValue(tableData);
    }
}
