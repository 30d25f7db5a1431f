/*
 * Builds the battery issue screen's state from the shared BatteryDataRepository. It starts the
 * anomaly and 7-day history loads on the repository's executor and mirrors the repository's
 * detected, history and doze-allow holders into its own holders through the data observers. Two
 * content observers queue reloads when the anomaly table or history URIs change, and onCleared
 * unregisters them.
 */
package app.battery2;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Handler;

import com.samsung.android.util.SemLog;

import java.util.List;

import app.observer.DispatchObserver;
import app.provider.contract.AnomalyTableColumns;
import app.provider.contract.AnomalyDetectionHistoryColumns;
import viewmodel.AppViewModel;
import viewmodel.MergedData;

public class BatteryIssueViewModel extends AppViewModel {
    public final BatteryDataRepository repository;
    public final AnomalyTableContentObserver anomalyTableObserver;
    public final AnomalyHistoryContentObserver historyObserver;
    public final MergedData anomalyTableData;
    public final MergedData historyData;
    public final MergedData dozeAllowData;

    public BatteryIssueViewModel(Application application) {
        super(application);
        // Handler() binds to the constructing thread's looper, so onChange runs on that thread;
        // the view model must be built on a thread that has a looper.
        this.anomalyTableObserver = new AnomalyTableContentObserver(this, new Handler());
        this.historyObserver = new AnomalyHistoryContentObserver(this, new Handler());

        this.anomalyTableData = new MergedData();
        // Each holder starts at null until its source delivers a list.
        this.anomalyTableData.setValue(null);

        this.historyData = new MergedData();
        this.historyData.setValue(null);

        this.dozeAllowData = new MergedData();
        this.dozeAllowData.setValue(null);

        this.repository = BatteryDataRepository.getInstance(application.getApplicationContext());

        SemLog.i("BatteryIssueViewModel", "Constructor application = " + application + " appContext = " + application.getApplicationContext());

        // Both loads share the single-thread executor, so the anomaly load finishes before the
        // history load starts.
        this.repository.mExecutor.execute(new BatteryDataLoadTask(this.repository, 0));
        this.repository.loadHistory7Days();

        MergedData d = this.repository.mDetectedData;
        // Only a null or empty detected list adds the cache loader as a source, so a later view
        // model on the same repository does not attach it again once a non-empty list has arrived.
        boolean detectedEmpty = d.getValue() == null || ((List) d.getValue()).isEmpty();
        if (detectedEmpty) {
            d.addSource(this.repository.mDataCache.load(this.repository.mContext, 0), new DispatchObserver(4, this.repository));
        }
        SemLog.i("BatteryIssueViewModel", "getDetectedData = " + d.getValue());

        this.anomalyTableData.addSource(d, new AnomalyTableDataObserver(this));
        this.historyData.addSource(this.repository.mHistoryData, new AnomalyHistoryDataObserver(this));
        this.dozeAllowData.addSource(this.repository.mDozeAllowData, new DozeAllowDataObserver(this));

        ContentResolver resolver = getApplication().getContentResolver();
        // Passing true also reports changes to URIs below each content URI.
        resolver.registerContentObserver(AnomalyTableColumns.CONTENT_URI, true, this.anomalyTableObserver);
        resolver.registerContentObserver(AnomalyDetectionHistoryColumns.CONTENT_URI, true, this.historyObserver);
    }

    @Override
    public final void onCleared() {
        getApplication();
        if (getApplication().getContentResolver() != null) {
            SemLog.i("BatteryIssueViewModel", "unregister ContentObservers");
            ContentResolver resolver = getApplication().getContentResolver();
            resolver.unregisterContentObserver(this.anomalyTableObserver);
            resolver.unregisterContentObserver(this.historyObserver);
        }
    }
}
