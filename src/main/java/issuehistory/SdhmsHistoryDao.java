/*
 * Loads anomaly rows from a separate provider, addressed by the main profile id, and turns rows
 * detected after a given time into AppIssueHistoryData items. loadHistory builds the URI and the
 * query, and parseHistory filters the rows. parseHistory then saves the newest detect time under
 * "sdhms_latest_integ_time" and resets static anomaly caches. No constructor assigns context or
 * resolver, so both public fields must be set before loadHistory is called.
 */
package issuehistory;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import app.anomaly.AnomalyCache;

import anomaly.AnomalyReasons;

import app.anomaly.AnomalyState;

import app.performance.PrefsHelper;

import app.compat.UserUtils;

import app.request.queue.AlreToConfig;

public final class SdhmsHistoryDao {
    public Context context;
    public ContentResolver resolver;

    public final ArrayList loadHistory(long latestUpdateTime) {
        try {
            Uri providerUri = Uri.parse("content://" + UserUtils.getMainProfileId(this.context) + "@com.sec.alreto.provider");
            try (Cursor cursor = this.resolver.query(Uri.withAppendedPath(providerUri, "anomaly_list"), new String[]{"detect_time", "uid", "package_name", "anomaly_type", "action_type"}, null, null, "detect_time".concat(" DESC"))) {
                // Any exception, including one thrown during parsing, is caught below and returns
                // an empty list rather than propagating.
                return parseHistory(cursor, latestUpdateTime);
            }
        } catch (Exception e) {
            SemLog.e("DC.SdhmsHistoryDaoImpl", "error : " + e);
            return new ArrayList();
        }
    }

    /**
     * Keeps only rows newer than latestUpdateTime that are not hidden, not the config package, and
     * not of action "sleep". The anomaly caches are loaded first and cleared at the end, so each
     * call sees fresh data.
     */
    public final synchronized ArrayList parseHistory(Cursor cursor, long latestUpdateTime) {
        ArrayList historyList = new ArrayList();
        AnomalyCache.load(this.context);
        if (!(cursor == null || cursor.isClosed())) {
            while (!cursor.isClosed() && cursor.moveToNext()) {
                long detectTime = cursor.getLong(cursor.getColumnIndex("detect_time"));
                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                int anomalyType = cursor.getInt(cursor.getColumnIndex("anomaly_type"));
                String actionType = cursor.getString(cursor.getColumnIndex("action_type"));
                if (packageName == null) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, packageName is null");
                } else if (AnomalyCache.getHideReason(this.context.getApplicationContext(), anomalyType, uid, packageName, 0) != 0) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, should hide anomaly");
                } else if (packageName.equalsIgnoreCase(AlreToConfig.resolveConfigPackageName())) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, lool package");
                } else if (latestUpdateTime >= detectTime) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, latestUpdateTime is larger than detectTime");
                } else if ("sleep".equals(actionType)) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, actionType sleep");
                } else {
                    historyList.add(new AppIssueHistoryData(packageName, uid, anomalyType, actionType, detectTime, 0, 0));
                }
            }
            // moveToFirst re-reads the first row after the loop. Because loadHistory sorts by
            // detect_time descending, this is the newest time among all rows, filtered ones
            // included. apply() writes the preference asynchronously.
            if (cursor.moveToFirst()) {
                long latestDetectTime = cursor.getLong(cursor.getColumnIndex("detect_time"));
                SharedPreferences.Editor editor = PrefsHelper.getInstance(this.context).editor;
                editor.putLong("sdhms_latest_integ_time", latestDetectTime);
                editor.apply();
            }
        }
        List list = AnomalyCache.cachedList;
        if (list != null) {
            list.clear();
        }
        AnomalyCache.cachedList = null;
        AnomalyState anomalyState = AnomalyReasons.state;
        anomalyState.cachedInfo = null;
        anomalyState.cachedData = null;
        return historyList;
    }
}
