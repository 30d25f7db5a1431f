/*
 * Callback that, when FAS data changes, refreshes the fragment's policy view model and then its
 * counts.
 */
package app.battery.ui;

import app.observer.ResultCallback;
import com.samsung.android.util.SemLog;

public final class FasDataListener implements ResultCallback {
    public final AppPowerManagementFragment fragment;

    public FasDataListener(AppPowerManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFasDataChanged(Object data) {
        SemLog.d("DC.ApmFragment", "Fas data has been changed!! so we update the # of data");
        AppPowerManagementFragment fragment = this.fragment;
        // Changes that arrive while the fragment is not resumed are dropped; nothing here queues
        // them for later.
        if (fragment.resumed) {
            fragment.policyViewModel.refresh();
            fragment.updateCounts();
        }
    }
}
