/*
 * Refreshes the anomaly table whenever the watched content URI changes, by queuing a
 * BatteryUpdateTask with mode 0 on the repository's single-thread executor. The refresh therefore
 * runs off the handler thread, in order after any tasks already queued.
 */
package app.restrict;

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
        BatteryDataRepository repository = viewModel.dataRepository;
        // Mode 0 is the same task value that BatteryIssueViewModel queues when it is constructed.
        BatteryUpdateTask task = new BatteryUpdateTask(repository, 0);
        repository.executor.execute(task);
    }
}
