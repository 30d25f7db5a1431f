/*
 * Reacts to changes under the anomaly table content URI by queuing BatteryDataLoadTask with
 * argument 0 on the repository's single-thread executor, the same task BatteryIssueViewModel
 * queues when it is built.
 */
package app.battery2;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class AnomalyTableContentObserver extends ContentObserver {
    public final BatteryIssueViewModel viewModel;

    public AnomalyTableContentObserver(BatteryIssueViewModel viewModel, Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(boolean selfChange) {
        SemLog.i("BatteryIssueViewModel", "AnomalyTable onChange");
        super.onChange(selfChange);
        BatteryDataRepository repository = viewModel.repository;
        repository.mExecutor.execute(new BatteryDataLoadTask(repository, 0));
    }
}
