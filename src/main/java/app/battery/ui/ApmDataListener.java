/*
 * Reacts to a change in the list it observes by reloading the host fragment's sleeping-apps view
 * model and recounting apps, but only while the host reports itself resumed.
 */
package app.battery.ui;

import app.data.DataObserver;

import com.samsung.android.util.SemLog;

import java.util.List;

public final class ApmDataListener implements DataObserver {
    public final AppPowerManagementFragment mHost;

    public ApmDataListener(AppPowerManagementFragment fragment) {
        this.mHost = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        List fasList = (List) value;
        SemLog.d("DC.ApmFragment", "Fas data has been changed!! so we update the # of data");
        // Updates that arrive while the fragment is not resumed are dropped, not queued.
        if (this.mHost.isResumed) {
            this.mHost.sleepingAppsViewModel.reload();
            this.mHost.updateAppCounts();
        }
    }
}
