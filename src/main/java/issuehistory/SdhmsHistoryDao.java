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

/**
 * The context and resolver fields must be set before use. If resolver is null, the query throws
 * and loadHistory returns an empty list.
 */
public final class SdhmsHistoryDao {
    public Context context;
    public ContentResolver resolver;

    public final ArrayList loadHistory(long j) {
        try {
            // The user id before '@' points the query at the main profile's copy of the provider.
            Uri parse = Uri.parse("content://" + UserUtils.getMainProfileId(this.context) + "@com.sec.alreto.provider");
            try (Cursor cursor = this.resolver.query(Uri.withAppendedPath(parse, "anomaly_list"), new String[]{"detect_time", "uid", "package_name", "anomaly_type", "action_type"}, null, null, "detect_time".concat(" DESC"))) {
                return parseHistory(cursor, j);
            }
        } catch (Exception e) {
            SemLog.e("DC.SdhmsHistoryDaoImpl", "error : " + e);
            return new ArrayList();
        }
    }

    /**
     * Keeps only rows newer than j that are not hidden, not the config package, and not of action
     * "sleep". The anomaly caches are loaded first and cleared at the end, so each call sees fresh
     * data.
     */
    public final synchronized ArrayList parseHistory(Cursor cursor, long j) {
        ArrayList arrayList = new ArrayList();
        AnomalyCache.load(this.context);
        if (!(cursor == null || cursor.isClosed())) {
            while (!cursor.isClosed() && cursor.moveToNext()) {
                long j2 = cursor.getLong(cursor.getColumnIndex("detect_time"));
                int i = cursor.getInt(cursor.getColumnIndex("uid"));
                String string = cursor.getString(cursor.getColumnIndex("package_name"));
                int i2 = cursor.getInt(cursor.getColumnIndex("anomaly_type"));
                String string2 = cursor.getString(cursor.getColumnIndex("action_type"));
                if (string == null) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, packageName is null");
                } else if (AnomalyCache.getHideReason(this.context.getApplicationContext(), i2, i, string, 0) != 0) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, should hide anomaly");
                } else if (string.equalsIgnoreCase(AlreToConfig.resolveConfigPackageName())) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, lool package");
                } else if (j >= j2) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, latestUpdateTime is larger than detectTime");
                } else if ("sleep".equals(string2)) {
                    SemLog.e("DC.SdhmsHistoryDaoImpl", "SdhmsHistoryDaoImpl, actionType sleep");
                } else {
                    arrayList.add(new AppIssueHistoryData(string, i, i2, string2, j2, 0, 0));
                }
            }
            // The cursor is sorted newest first, so this saves the newest detect_time even if that
            // row was filtered out. Nothing is saved when the cursor is empty.
            if (cursor.moveToFirst()) {
                long j3 = cursor.getLong(cursor.getColumnIndex("detect_time"));
                SharedPreferences.Editor editor = PrefsHelper.getInstance(this.context).editor;
                editor.putLong("sdhms_latest_integ_time", j3);
                editor.apply();
            }
        }
        // Clearing happens even when the cursor was null, so the caches never outlive a call.
        List list = AnomalyCache.cachedList;
        if (list != null) {
            list.clear();
        }
        AnomalyCache.cachedList = null;
        AnomalyState anomalyState = AnomalyReasons.state;
        anomalyState.cachedInfo = null;
        anomalyState.cachedData = null;
        return arrayList;
    }
}
