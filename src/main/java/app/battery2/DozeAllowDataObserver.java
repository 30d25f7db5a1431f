/*
 * Copies each doze-allow list the view model follows from the repository into its dozeAllowData
 * holder, logging the size; a null list is logged as 0 items and passed on as null.
 */
package app.battery2;

import com.samsung.android.util.SemLog;

import java.util.List;

import viewmodel.DataObserver;

public final class DozeAllowDataObserver implements DataObserver {
    public final BatteryIssueViewModel viewModel;
    public DozeAllowDataObserver(BatteryIssueViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        int i = list != null ? list.size() : 0;
        SemLog.i("BatteryIssueViewModel", "DozeAllow data changed: " + i + " items");
        viewModel.dozeAllowData.setValue(list);
    }
}
