/*
 * Completion step for a restriction update started by AppRestrictionViewModel.applyRestrictions.
 */
package app.battery2;

import com.samsung.android.util.SemLog;

public final class RestrictionUpdateCallback {
    public final AppRestrictionViewModel viewModel;
    public final boolean clearRunning;

    public RestrictionUpdateCallback(AppRestrictionViewModel viewModel, boolean clearRunning) {
        this.viewModel = viewModel;
        this.clearRunning = clearRunning;
    }

    /**
     * isRunning is cleared first, so new requests are accepted even after the view model was
     * cleared. The FAS loader restarts only when the repository is still set and clearRunning is
     * true.
     */
    public final void onTaskDone(Object obj) {
        Void result = (Void) obj;
        AppRestrictionViewModel vm = this.viewModel;
        vm.isRunning.k(Boolean.FALSE);
        BatteryDataRepository repo = vm.batteryRepository;
        if (repo == null) {
            SemLog.w(AppRestrictionViewModel.LOG_TAG, "runRestrictionUpdate : view model already cleared");
        } else if (this.clearRunning) {
            repo.batteryInfoManager.startFasLoader();
        }
    }
}
