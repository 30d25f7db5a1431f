/*
 * Forwards each list emitted by the source it was attached to into the view model's appListData,
 * replacing the previous value. A null emission clears it, and getAppsByMode then reports null.
 */
package app.restrict;

import com.samsung.android.util.SemLog;

import java.util.List;

import lifecycle.HistoryResult;
import lifecycle.ResultCallback;

public final class FasDataObserver implements ResultCallback {
    public final AppRestrictionViewModel viewModel;

    public FasDataObserver(AppRestrictionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        SemLog.d("Battery.AppRestrictionViewModel", "Fas data has been changed!!! WE SHOULD apply this change to the UI");
        AppRestrictionViewModel appRestrictionViewModel = this.viewModel;
        HistoryResult historyResult = appRestrictionViewModel.appListData;
        historyResult.setValue(list);
    }
}
