/*
 * Copies each detected-issue list that anomalyTableData follows into that holder, logging the
 * list's size; a null list is logged as 0 items and set as null.
 */
package app.battery2;

import com.samsung.android.util.SemLog;

import java.util.List;

import viewmodel.DataObserver;

public final class AnomalyTableDataObserver implements DataObserver {
    public final BatteryIssueViewModel viewModel;

    public AnomalyTableDataObserver(BatteryIssueViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public final void onChanged(Object newData) {
        List data = (List) newData;
        SemLog.i("BatteryIssueViewModel", "AnomalyTable data changed: " + (data != null ? data.size() : 0) + " items");
        viewModel.anomalyTableData.setValue(data);
    }
}
