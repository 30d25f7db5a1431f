package wb;

import android.content.Context;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.ArrayList;

import issuehistory.CareReportHistoryDao;

/**
 * The apps with a current anomaly, read from the app-issue history.
 */
public final class AnomalyRepository {
    /**
     * One entry per recorded app issue of the given query (1003: every type but 10 and 50), newest
     * first, as AnomalyAppData with its package, uid, label and anomaly type.
     */
    public ArrayList getAnomalyApps(Context context, int type) {
        ArrayList<AnomalyAppData> apps = new ArrayList<>();
        Object history = new CareReportHistoryDao(context).getAppIssueHistory(1003).getValue();
        if (history instanceof ArrayList) {
            for (Object item : (ArrayList<?>) history) {
                AppIssueHistoryData issue = (AppIssueHistoryData) item;
                AnomalyAppData app = new AnomalyAppData(issue.packageName);
                app.uid = issue.uid;
                app.label = issue.label;
                app.anomalyType = issue.anomalyType;
                apps.add(app);
            }
        }
        return apps;
    }
}
