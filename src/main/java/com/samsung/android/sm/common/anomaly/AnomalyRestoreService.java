/*
 * Intent service that reapplies an app restriction to apps recorded as forced into standby. It
 * reads the rows that match one anomaly reason with level 2 and extras 2, collects each package
 * and uid, and restricts them all in a single update. Each run writes a dump of the matched
 * packages and the update result through PowerModeHandler. It also logs one analytics event per
 * package plus a count event. A null intent, or one with any other action, is ignored.
 */
package com.samsung.android.sm.common.anomaly;

import android.content.Intent;
import android.database.Cursor;

import app.logging2.SALogger;
import app.powermode3.PowerModeHandler;
import app.provider.contract.ForcedAppStandbyColumns;

import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemAppRestrictionManager.AppRestrictionInfo;
import com.samsung.android.sdhms.SemAppRestrictionManager.RestrictionInfo;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import service.BaseIntentService;

import anomaly.AnomalyReasons;

import java.util.ArrayList;
import java.util.List;

public class AnomalyRestoreService extends BaseIntentService {
    private static final String TAG = "AnomalyRestoreService";
    private static final String ACTION_ANOMALY_RESTORE_SERVICE = "com.samsung.android.sm.ACTION_ANOMALY_RESTORE_SERVICE";
    /**
     * Context used for every query, dump and resource lookup; it is set to this instance on the
     * first handled intent while still null.
     */
    public AnomalyRestoreService service;

    public AnomalyRestoreService() {
        super(TAG);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_ANOMALY_RESTORE_SERVICE.equals(intent.getAction())) {
            return;
        }
        if (service == null) {
            this.service = this;
        }
        SemLog.d(TAG, "onHandleIntent");
        List<AppRestrictionInfo> fasAppList = new ArrayList<>();
        StringBuilder sbAppList = new StringBuilder();

        String dumpText = "pkg:";
        // try-with-resources closes the cursor even when reading a row throws; the three selection
        // arguments fill the placeholders in order.
        try (Cursor cursor = service.getContentResolver().query(ForcedAppStandbyColumns.FORCED_APP_STANDBY_URI,
                null,
                "reason=? AND level=? AND extras=?",
                new String[]{AnomalyReasons.REASONS[2], "2", "2"},
                null)) {
            if (cursor != null) {
                // An exception while reading rows is caught below, so any rows already read stay
                // in the list and are still restored.
                while (!cursor.isClosed() && cursor.moveToNext()) {
                    String pkgName = cursor.getString(cursor.getColumnIndex("package_name"));
                    String reason = cursor.getString(cursor.getColumnIndex("reason"));
                    int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                    int extras = cursor.getInt(cursor.getColumnIndex("extras"));
                    SemLog.d(TAG, "pkgName:" + pkgName + ", uid:" + uid + ", level:" + cursor.getInt(cursor.getColumnIndex("level")) + ", reason:" + reason + ", extras:" + extras);
                    fasAppList.add(new AppRestrictionInfo(pkgName, uid));
                    // Each package adds one dump line such as "pkg:com.example, uid:10123".
                    sbAppList.append(dumpText);
                    sbAppList.append(pkgName);
                    sbAppList.append(", uid:");
                    sbAppList.append(uid);
                    sbAppList.append("\n");
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "error ", e);
        }
        // When nothing matched, the dump and the restriction update are both skipped, but the
        // count event below still logs 0.
        if (!fasAppList.isEmpty()) {
            new PowerModeHandler(service).insertDumpRecord(TAG, sbAppList.toString(), System.currentTimeMillis());
        }
        if (!fasAppList.isEmpty()) {
            RestrictionInfo restrictionInfo = new RestrictionInfo(1, 1, "added_from_mars_auto");
            AppRestrictUtil appRestrictUtil = new AppRestrictUtil(service);
            // One call updates every collected app at once; its boolean result is both dumped and
            // logged.
            boolean result = appRestrictUtil.updateRestrictionInfo(restrictionInfo, fasAppList);
            new PowerModeHandler(service).insertDumpRecord(TAG, "result:" + result, System.currentTimeMillis());
            SemLog.d(TAG, "updateFasData result:" + result);
            for (AppRestrictionInfo appRestrictionInfo : fasAppList) {
                SALogger.insertEventLogWithDetail(service.getResources().getString(R.string.screenID_AppPowerManagement),
                        service.getString(R.string.eventID_AnomalyRestore_PackageName),
                        appRestrictionInfo.getPackageName());
            }
        }
        SALogger.insertEventLogWithValue(service.getResources().getString(R.string.screenID_AppPowerManagement),
                service.getString(R.string.eventID_AnomalyRestore_AppCount),
                fasAppList.size());
    }
}
