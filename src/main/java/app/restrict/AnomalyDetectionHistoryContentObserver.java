/*
 * Reloads anomaly detection history whenever the watched content URI changes. On each notification
 * it asks the BatteryDataRepository held by BatteryIssueViewModel to reload history. That queues
 * BatteryUpdateTask mode 2 on the repository's single-thread executor.
 */
package app.restrict;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class AnomalyDetectionHistoryContentObserver extends ContentObserver {
    public final BatteryIssueViewModel viewModel;

    public AnomalyDetectionHistoryContentObserver(BatteryIssueViewModel viewModel, Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(boolean selfChange) {
        SemLog.i("BatteryIssueViewModel", "AnomalyDetectionHistoryDataTable onChange");
        super.onChange(selfChange);
        BatteryDataRepository repository = viewModel.dataRepository;
        repository.reloadHistory();
    }
}
