package app.care;

import android.app.Application;

import app.summary.CareReportSummary;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

import issuehistory.CareReportHistoryDao;

import java.util.ArrayList;

import v3.a0_2;

/**
 * The care report's view model in the form the dispatcher's summary task reads it: the summary it publishes, and the
 * repository over the care report's issue history.
 */
public class CareReportViewModel extends v3.a_2 {
    public final a0_2<CareReportSummary> summaryLiveData = new a0_2<>(new CareReportSummary());
    public final Repository repository;

    public CareReportViewModel(Application application) {
        super(application);
        this.repository = new Repository(new CareReportHistoryDao(application.getApplicationContext()));
    }

    /** The care state the whole history points to: one shared code, or 1008 for an empty or mixed history. */
    public static int mostProbableCareState(ArrayList<AppIssueHistoryData> history) {
        return app.dashboard2.CareReportViewModel.resolveCareCode(history);
    }

    /** The care report's issue history, read through its dao (source). */
    public static final class Repository {
        public final CareReportHistoryDao source;

        public Repository(CareReportHistoryDao source) {
            this.source = source;
        }

        @SuppressWarnings("unchecked")
        public ArrayList<AppIssueHistoryData> getAppIssueHistory() {
            return (ArrayList<AppIssueHistoryData>) this.source.getAppIssueHistory(1008).getValue();
        }
    }
}
