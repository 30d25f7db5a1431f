/*
 * Copies each new doze-allow list into BatteryIssueViewModel.dozeAllowIssues after logging its
 * size. A null list counts as 0 items and is still forwarded.
 */
package app.restrict;

import com.samsung.android.util.SemLog;

import java.util.List;

import lifecycle.ResultCallback;

public final class DozeAllowObserver implements ResultCallback {
    public final BatteryIssueViewModel viewModel;

    public DozeAllowObserver(BatteryIssueViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        List dozeData = (List) value;
        int size = dozeData != null ? dozeData.size() : 0;
        SemLog.i("BatteryIssueViewModel", "DozeAllow data changed: " + size + " items");
        viewModel.dozeAllowIssues.setValue(dozeData);
    }
}
