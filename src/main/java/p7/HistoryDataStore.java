package p7;

import android.content.Context;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.ArrayList;

import cpu.usage.AnomalyAppDataHelper;
import issuehistory.CareReportHistoryDao;
import issuehistory.SdhmsHistoryDao;

/**
 * The stores the device health sync works on: the care report's app issue history, the device
 * health service's issue list and the deep sleep anomalies the app recorded.
 */
public final class HistoryDataStore {
    private final Context context;
    private CareReportHistoryDao historyDao;
    private SdhmsHistoryDao sdhmsDao;

    public HistoryDataStore(Context context) {
        this.context = context;
    }

    public void init() {
        historyDao = new CareReportHistoryDao(context);
        sdhmsDao = new SdhmsHistoryDao();
        sdhmsDao.context = context;
        sdhmsDao.resolver = context.getContentResolver();
    }

    public void insertHistoryData(ArrayList<AppIssueHistoryData> list) {
        historyDao.insertHistoryList(list);
    }

    /** Removes the history rows detected at or after the time. */
    public void removeDataAfter(long time) {
        historyDao.deleteAbnormalTime(time);
    }

    /** The newest time the history holds from the device health service. */
    public long getLatestTime() {
        return historyDao.getLatestIntegTime();
    }

    /** The device health service's issues detected after the time. */
    @SuppressWarnings("unchecked")
    public ArrayList<AppIssueHistoryData> getIssueHistorySince(long time) {
        return sdhmsDao.loadHistory(time);
    }

    /** The deep sleep anomalies not yet taken into the history. */
    public ArrayList<AnomalyAppData> getAnomalyAppDataList() {
        return AnomalyAppDataHelper.queryAnomalyAppDataList(context, 0);
    }

    /** Marks the anomaly as taken into the history. */
    public void processAnomalyData(AnomalyAppData anomaly) {
        AnomalyAppDataHelper.updateAnomalyAppData(context, anomaly, 0);
    }
}
