/*
 * Gathers three issue lists for the UI: detected anomalies, detection history and doze-allow data.
 * Each is a HistoryResult mirroring a source in the shared BatteryDataRepository through a small
 * observer class. The constructor queues a table refresh and a history load on the repository's
 * executor, feeds the anomaly table from the anomaly data loader if it is still empty, and
 * registers content observers that queue reloads when the provider data changes. onCleared
 * unregisters those observers, but the LiveData sources stay attached to the repository.
 */
package app.restrict;

import android.app.Application;
import android.os.Handler;

import com.samsung.android.util.SemLog;

import java.util.List;

import app.provider.contract.AnomalyDetectionHistoryColumns;
import app.provider.contract.AnomalyTableColumns;
import app.ui.ResultDispatcher;
import lifecycle.HistoryResult;
import lifecycle.WidgetViewModelBase;

public class BatteryIssueViewModel extends WidgetViewModelBase {
    public final HistoryResult dozeAllowIssues;
    public final AnomalyTableContentObserver tableObserver;
    public final BatteryDataRepository dataRepository;
    public final HistoryResult detectedIssues;
    public final HistoryResult historyIssues;
    public final AnomalyDetectionHistoryContentObserver historyObserver;

    public BatteryIssueViewModel(Application application) {
        super(application);
        // The no-argument Handler binds to the constructing thread's Looper, so the view model
        // must be built on a thread that has one, such as the main thread.
        this.tableObserver = new AnomalyTableContentObserver(this, new Handler());
        this.historyObserver = new AnomalyDetectionHistoryContentObserver(this, new Handler());
        this.detectedIssues = new HistoryResult();
        // Each result starts with an explicit null value, which the observers' size logging treats
        // as 0 items.
        this.detectedIssues.setValue(null);
        this.historyIssues = new HistoryResult();
        this.historyIssues.setValue(null);
        this.dozeAllowIssues = new HistoryResult();
        this.dozeAllowIssues.setValue(null);
        this.dataRepository = BatteryDataRepository.getInstance(application.getApplicationContext());
        SemLog.i("BatteryIssueViewModel", "Constructor application = " + application + " appContext = " + application.getApplicationContext());

        // Because the executor runs one task at a time, this mode 0 refresh always runs before the
        // mode 1 history load queued next.
        BatteryUpdateTask refreshTask = new BatteryUpdateTask(this.dataRepository, 0);
        this.dataRepository.executor.execute(refreshTask);

        this.dataRepository.loadHistory();

        HistoryResult liveData = this.dataRepository.anomalyTable;
        // The loader source is attached only while the table is null or empty, so a repository
        // that already holds data is not re-fed. ResultDispatcher 8 receives the loader results.
        if ((liveData.getValue() == null) || ((List) liveData.getValue()).isEmpty()) {
            liveData.addSource(this.dataRepository.issueConverter.loadAnomalyData(this.dataRepository.context, 0), new ResultDispatcher(8, this.dataRepository));
        }
        SemLog.i("BatteryIssueViewModel", "getDetectedData = " + liveData.getValue());

        this.detectedIssues.addSource(liveData, new AnomalyTableObserver(this));
        this.historyIssues.addSource(this.dataRepository.anomalyHistory, new AnomalyDetectionHistoryObserver(this));
        this.dozeAllowIssues.addSource(this.dataRepository.dozeAllowData, new DozeAllowObserver(this));

        // Passing true also delivers changes to descendant URIs of each table's content URI.
        getApplication().getContentResolver().registerContentObserver(AnomalyTableColumns.CONTENT_URI, true, this.tableObserver);
        getApplication().getContentResolver().registerContentObserver(AnomalyDetectionHistoryColumns.CONTENT_URI, true, this.historyObserver);
    }

    @Override
    public final void onCleared() {
        getApplication();
        if (getApplication().getContentResolver() != null) {
            SemLog.i("BatteryIssueViewModel", "unregister ContentObservers");
            getApplication().getContentResolver().unregisterContentObserver(this.tableObserver);
            getApplication().getContentResolver().unregisterContentObserver(this.historyObserver);
        }
    }
}
