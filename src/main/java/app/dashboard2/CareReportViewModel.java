/*
 * Holds care report state: a DcScpmHelper, a data holder handed a fresh CareReportSummaryData
 * through k, and a single-thread executor that runs TaskRunnable(7, this) whenever
 * loadCareReportData is called. A SettingsChangeObserver on the main looper watches the app issue
 * history URI and its descendants until n unregisters it and shuts the executor down.
 * resolveCareCode reduces a list of issue records to one code.
 */
package app.dashboard2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dashboard.SettingsChangeObserver;

import app.care.background.TaskRunnable;

import app.provider.contract.AppIssueHistoryColumns;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

import welratia.scpm.DcScpmHelper;

import dashboard.model.CareReportSummaryData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import v3.a0_2;

public class CareReportViewModel extends v3.a_2 {
    private static final String TAG = "DC.CareReportViewModel";
    public final DcScpmHelper settings;
    public final a0_2 dataStore;
    public final SettingsChangeObserver contentObserver = new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 12);
    public final ExecutorService executor;
    /**
     * Both flags start from settings.isAutoResetDue(), so they are equal after construction; they
     * are volatile so that a write on one thread is visible on others.
     */
    public volatile boolean isEnabledNow;
    public volatile boolean wasEnabled;

    public CareReportViewModel(Application application) {
        super(application);
        mg.a_2.a(application.getApplicationContext());
        this.settings = new DcScpmHelper(o().getApplicationContext(), 6);
        this.dataStore = new a0_2();
        this.dataStore.k(new CareReportSummaryData());
        this.isEnabledNow = this.settings.isAutoResetDue();
        this.wasEnabled = this.isEnabledNow;
        this.executor = Executors.newSingleThreadExecutor();
        application.getContentResolver().registerContentObserver(AppIssueHistoryColumns.CONTENT_URI, true, this.contentObserver);
    }

    public final void loadCareReportData() {
        // The isShutdown check covers calls made after n, and the catch covers a shutdown that
        // lands between that check and execute. Loads run one at a time in submission order.
        if (this.executor.isShutdown()) {
            Log.w(TAG, "Executor already shut down, skipping loadCareReportData");
            return;
        }
        try {
            this.executor.execute(new TaskRunnable(7, this));
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "Executor shut down during task submission, skipping loadCareReportData", e);
        }
    }

    @Override
    public final void n() {
        // The observer is removed first, then shutdownNow interrupts a running load and drops any
        // queued ones.
        o().getContentResolver().unregisterContentObserver(this.contentObserver);
        this.executor.shutdownNow();
    }

    /**
     * Returns the one code shared by every record, or 1008 when the list is empty or the codes
     * differ. Anomaly 32 gives 1005, 1030 gives 1007, and anything else gives 1006, with a warning
     * unless it is 1031. For [32, 32] the result is 1005. For [32, 1030], careCode is 1005 when
     * 1007 arrives, so 1008 is returned.
     */
    public static int resolveCareCode(ArrayList<AppIssueHistoryData> dataList) {
        int careCode = 1008;
        Iterator<AppIssueHistoryData> it = dataList.iterator();
        while (it.hasNext()) {
            AppIssueHistoryData data = it.next();
            int code = 1006;
            int i = data.anomalyType;
            if (i == 32) {
                code = 1005;
            } else if (i == 1030) {
                code = 1007;
            } else if (i != 1031) {
                Log.w(TAG, "Unknown issue type: " + data.anomalyType + " for " + data.packageName);
            }
            if (!(1008 == careCode || careCode == code)) {
                return 1008;
            }
            careCode = code;
        }
        return careCode;
    }
}
