/*
 * Reacts to changes under the anomaly detection history content URI by asking the view model's
 * shared repository to reload history, which queues that reload on the repository's single-thread
 * executor.
 */
package app.battery2;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class AnomalyHistoryContentObserver extends ContentObserver {
    public final BatteryIssueViewModel viewModel;

    public AnomalyHistoryContentObserver(BatteryIssueViewModel viewModel, Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(boolean selfChange) {
        SemLog.i("BatteryIssueViewModel", "AnomalyDetectionHistoryDataTable onChange");
        super.onChange(selfChange);
        viewModel.repository.reloadHistory();
    }
}
