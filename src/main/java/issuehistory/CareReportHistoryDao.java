/*
 * Reads, writes and prunes app issue history rows in one content provider URI, with every provider
 * call made under a shared lock object. The query methods build their selection from numeric codes
 * through getWhereClause, sort newest first, and hand the cursor to readHistoryList. That method
 * filters the rows into AppIssueHistoryData items and batches deletes for rows whose package uid
 * no longer matches. Results are wrapped in a HistoryResult, and a failed query yields an empty
 * list. The insert and delete methods write to the same URI, and deleteTimedOut uses a 30-day
 * window that shrinks to 10 minutes when a test preference is set.
 */
package issuehistory;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.PkgUtils;

import app.anomaly.AnomalyGroup;

import app.performance.PrefsHelper;

import app.compat.HiddenApiCompat;

import app.compat.GlobalCompat;

import app.provider.contract.AppIssueHistoryColumns;

import app.request.queue.AlreToConfig;

import v3.HistoryResult;

public final class CareReportHistoryDao {
    public final Context context;
    public final ContentResolver resolver;
    /**
     * Serializes every provider query, insert and delete in this class. readHistoryList takes it
     * again for its delete batch; because Java monitors are reentrant, that works when it is
     * called from inside the query methods that already hold it.
     */
    public final Object lock = new Object();

    public CareReportHistoryDao(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Maps a query code to a SQL selection, and some codes reuse others. For example, 1010 expands
     * to the 1003 clause, then " AND action_type='deepSleep'", then " AND reddot_enabled=?", so it
     * needs exactly one selection argument. An unknown code logs an error and returns null.
     */
    public static String getWhereClause(int queryCode) {
        switch (queryCode) {
            case 1000:
                // Takes one argument, the time bound compared against detect_time;
                // deleteAbnormalTime is the caller that supplies it.
                return "anomaly_type!=10 AND anomaly_type!=50 AND detect_time>=?";
            case 1002:
                // the second argument is the user id, i.e. uid / 100000
                return "package_name=? AND CAST((uid/100000) AS TEXT)=?";
            case 1003:
                return "anomaly_type!=10 AND anomaly_type!=50";
            case 1004:
                return "reddot_enabled=?";
            case 1005:
                return "anomaly_type=32 AND action_type='deepSleep'";
            case 1006:
                return getWhereClause(1003) + " AND anomaly_type!=1030 AND anomaly_type!=32 AND action_type='deepSleep'";
            case 1007:
                return "anomaly_type=1030 AND action_type='deepSleep'";
            case 1008:
                return getWhereClause(1003) + " AND action_type='deepSleep'";
            case 1009:
                return "anomaly_type!=32";
            case 1010:
                return getWhereClause(1008) + " AND " + getWhereClause(1004);
            case 1011:
                return getWhereClause(1003) + " AND anomaly_type!=32 AND action_type='deepSleep'";
            default:
                SemLog.e("DC.CareReportHistoryDaoImpl", "getWhere Wrong case!!");
                return null;
        }
    }

    /**
     * Joins the action code's clause with the package-and-user clause, so rows for the same
     * package under other users are excluded. Only the two arguments for code 1002 are supplied,
     * so the action code's own clause must contain no placeholder. Codes 1000, 1004 and 1010 each
     * contain one.
     */
    public final HistoryResult getIssueHistory(int action, AppIssueHistoryData app) {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = null;
            // The argument order matches the two placeholders of clause 1002. For example, uid
            // 1010123 gives the user argument "10".
            try (Cursor query = this.resolver.query(AppIssueHistoryColumns.CONTENT_URI, new String[]{"detect_time", "uid", "package_name", "anomaly_type", "action_type", "reddot_enabled"}, getWhereClause(action) + " AND " + getWhereClause(1002), new String[]{app.packageName, String.valueOf(app.uid / 100000)}, "detect_time".concat(" DESC"))) {
                // Code 1002 keeps each surviving row as-is, with no application-info check or
                // label lookup.
                arrayList = readHistoryList(query, 1002);
            } catch (Exception e) {
                // Any exception leaves arrayList null, and it is replaced below by an empty list,
                // so callers never receive a null value.
                Log.e("DC.CareReportHistoryDaoImpl", "getIssueHistoryData error", e);
            }
        }
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        HistoryResult historyResult = new HistoryResult();
        historyResult.setValue(arrayList);
        return historyResult;
    }

    /**
     * Lists matching rows across all packages; readHistoryList still drops rows not visible to the
     * current user. The selection arguments are null, so only codes without a placeholder fit:
     * 1003, 1005 to 1009, and 1011. Code 1001 makes each kept entry carry a label and drops apps
     * with no application info.
     */
    public final HistoryResult getAppIssueHistory(int action) {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = null;
            try (Cursor query = this.resolver.query(AppIssueHistoryColumns.CONTENT_URI, new String[]{"detect_time", "uid", "package_name", "anomaly_type", "action_type", "reddot_enabled"}, getWhereClause(action), null, "detect_time".concat(" DESC"))) {
                arrayList = readHistoryList(query, 1001);
            } catch (Exception e) {
                Log.e("DC.CareReportHistoryDaoImpl", "getAppIssueHistoryData error", e);
            }
        }
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        // Built holding the list: the care report reads it on its executor, where setValue throws.
        return new HistoryResult(arrayList);
    }

    /**
     * Walks the cursor once and skips rows in this order: a null package, the config package, a
     * uid not visible to the current user, then an anomaly type in the UNKNOWN group. A type-1030
     * row whose package uid check fails is queued for deletion and left out of the result. Kept
     * rows stay in cursor order, which is newest first for both query methods.
     */
    public final ArrayList readHistoryList(Cursor cursor, int queryCode) {
        ArrayList historyList = new ArrayList();
        PkgUtils pkgUtils = new PkgUtils(this.context);
        if (!(cursor == null || cursor.isClosed())) {
            ArrayList<ContentProviderOperation> deleteOperations = new ArrayList<>();
            // Re-checking isClosed on each pass ends the walk if the cursor is closed partway
            // through.
            while (!cursor.isClosed() && cursor.moveToNext()) {
                // Every column read here is in the projection that both query methods pass, so the
                // indexes resolve.
                long detectTime = cursor.getLong(cursor.getColumnIndex("detect_time"));
                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                int anomalyType = cursor.getInt(cursor.getColumnIndex("anomaly_type"));
                String actionType = cursor.getString(cursor.getColumnIndex("action_type"));
                int reddotEnabled = cursor.getInt(cursor.getColumnIndex("reddot_enabled"));
                if (packageName == null) {
                    SemLog.e("DC.CareReportHistoryDaoImpl", "HistoryDaoImpl, packageName is null");
                } else if (packageName.equalsIgnoreCase(AlreToConfig.resolveConfigPackageName())) {
                    // entries of this package are skipped without logging
                } else if (!PkgUtils.isPackageVisibleForUser(this.context, uid)) {
                    SemLog.e("DC.CareReportHistoryDaoImpl", "HistoryDaoImpl, " + packageName + " is another user app.");
                } else if (AnomalyGroup.UNKNOWN.anomalyTypes.stream().anyMatch(type -> type.equals(anomalyType))) {
                    SemLog.e("DC.CareReportHistoryDaoImpl", "HistoryDaoImpl, " + packageName + " is unknown anomaly group.");
                } else {
                    if (1030 == anomalyType) {
                        boolean uninstalled;
                        try {
                            PackageManager packageManager = this.context.getPackageManager();
                            // Asks the package manager for this package's uid in the row's user
                            // and compares it with the stored uid. Any other uid, or an exception
                            // during the lookup, marks the package as uninstalled.
                            uninstalled = HiddenApiCompat.getPackageUidAsUser(packageManager, packageName, GlobalCompat.getUserId(uid)) != uid;
                        } catch (Exception e) {
                            SemLog.e("DC.CareReportHistoryDaoImpl", "PackageUid Info cannot Found", e);
                            uninstalled = true;
                        }
                        if (uninstalled) {
                            // The delete uses clause 1002, so it removes every row for this
                            // package and user, not just the current row. The continue keeps the
                            // row out of the result.
                            deleteOperations.add(ContentProviderOperation.newDelete(AppIssueHistoryColumns.CONTENT_URI).withSelection(getWhereClause(1002), new String[]{packageName, String.valueOf(uid / 100000)}).build());
                            SemLog.e("DC.CareReportHistoryDaoImpl", "HistoryDaoImpl, FrequentAlertType delete pkg: " + packageName + " is UnInstall.");
                            continue;
                        }
                    }
                    AppIssueHistoryData appIssueHistoryData = new AppIssueHistoryData(packageName, uid, anomalyType, actionType, detectTime, 0, reddotEnabled);
                    switch (queryCode) {
                        case 1001:
                            PkgUid pkgUid = appIssueHistoryData.getPkgUid();
                            String uidPackageName = pkgUid.packageName;
                            // An entry whose application info comes back null is dropped without
                            // logging. When the label is null, the package name is used as the
                            // label instead.
                            if (pkgUtils.getApplicationInfo(pkgUid.uid, uidPackageName) != null) {
                                String appLabel = pkgUtils.getAppLabel(pkgUid.uid, uidPackageName);
                                if (appLabel == null) {
                                    appLabel = appIssueHistoryData.packageName;
                                }
                                appIssueHistoryData.label = appLabel;
                                historyList.add(appIssueHistoryData);
                                break;
                            }
                            break;
                        case 1002:
                            historyList.add(appIssueHistoryData);
                            break;
                        default:
                            SemLog.e("DC.CareReportHistoryDaoImpl", "getAppIssueHistoryData Wrong case!!");
                            break;
                    }
                }
            }
            // Deletes run only after the whole cursor has been read, so the rows being walked are
            // not changed mid-iteration. A failure is logged, and the filtered list is still
            // returned.
            if (!deleteOperations.isEmpty()) {
                synchronized (this.lock) {
                    try {
                        // applyBatch names its provider by a fixed authority string, and that
                        // authority must serve AppIssueHistoryColumns.CONTENT_URI for the deletes
                        // to reach these rows.
                        this.resolver.applyBatch("com.samsung.android.sm", deleteOperations);
                    } catch (Exception e) {
                        SemLog.e("DC.CareReportHistoryDaoImpl", "applyOperationBatch Exception", e);
                    }
                }
            }
        }
        return historyList;
    }

    /**
     * Returns the detect_time of the newest row matching code 1003. With no such row it returns
     * now minus 30 days; for example, an empty table at time T gives T - 2,592,000,000 ms. Any
     * exception returns 0.
     */
    public final long getLatestIntegTime() {
        long j;
        synchronized (this.lock) {
            try (Cursor query = this.resolver.query(AppIssueHistoryColumns.CONTENT_URI, new String[]{"detect_time", "uid", "package_name", "anomaly_type", "action_type", "reddot_enabled"}, getWhereClause(1003), null, "detect_time".concat(" DESC"))) {
                j = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30L);
                if (query != null && !query.isClosed() && query.moveToFirst()) {
                    j = query.getLong(query.getColumnIndex("detect_time"));
                }
            } catch (Exception e) {
                SemLog.e("DC.CareReportHistoryDaoImpl", "getHistoryLatestIntegTime exception", e);
                return 0;
            }
        }
        return j;
    }

    /**
     * Writes one row and forces auto_restriction and reddot_enabled to 0, whatever the data object
     * holds.
     */
    public final void insertHistory(AppIssueHistoryData hmtAppIssueHistoryData) {
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("uid", Integer.valueOf(hmtAppIssueHistoryData.uid));
            contentValues.put("package_name", hmtAppIssueHistoryData.packageName);
            contentValues.put("detect_time", Long.valueOf(hmtAppIssueHistoryData.detectTime));
            contentValues.put("anomaly_type", Integer.valueOf(hmtAppIssueHistoryData.anomalyType));
            contentValues.put("action_type", hmtAppIssueHistoryData.actionType);
            contentValues.put("auto_restriction", Integer.valueOf(0));
            contentValues.put("reddot_enabled", Integer.valueOf(0));
            try (Cursor query = this.resolver.query(AppIssueHistoryColumns.CONTENT_URI, null, null, null, null)) {
                this.resolver.insert(AppIssueHistoryColumns.CONTENT_URI, contentValues);
            } catch (Exception e) {
                SemLog.e("DC.CareReportHistoryDaoImpl", "insertNewHistoryData exception", e);
            }
        }
    }

    /**
     * Uses the same column mapping as insertHistory but sends every row in a single bulkInsert. An
     * empty list does nothing, and a null list throws from size() because that call sits outside
     * the try.
     */
    public final void insertHistoryList(ArrayList<AppIssueHistoryData> arrayList) {
        synchronized (this.lock) {
            int size = arrayList.size();
            if (size > 0) {
                SemLog.i("DC.CareReportHistoryDaoImpl", "data are inserting, size : ".concat(String.valueOf(size)));
                ContentValues[] contentValuesArr = new ContentValues[size];
                for (int i = 0; i < size; i++) {
                    AppIssueHistoryData hmtAppIssueHistoryData = arrayList.get(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", Integer.valueOf(hmtAppIssueHistoryData.uid));
                    contentValues.put("package_name", hmtAppIssueHistoryData.packageName);
                    contentValues.put("detect_time", Long.valueOf(hmtAppIssueHistoryData.detectTime));
                    contentValues.put("anomaly_type", Integer.valueOf(hmtAppIssueHistoryData.anomalyType));
                    contentValues.put("action_type", hmtAppIssueHistoryData.actionType);
                    contentValues.put("auto_restriction", Integer.valueOf(0));
                    contentValues.put("reddot_enabled", Integer.valueOf(0));
                    contentValuesArr[i] = contentValues;
                }
                try {
                    this.resolver.bulkInsert(AppIssueHistoryColumns.CONTENT_URI, contentValuesArr);
                } catch (Exception e) {
                    SemLog.e("DC.CareReportHistoryDaoImpl", "insertNewHistoryData exception", e);
                }
            }
        }
    }

    public final void deleteTimedOut() {
        synchronized (this.lock) {
            long currentTimeMillis = System.currentTimeMillis();
            Context context = this.context;
            boolean periodTestEnabled = PrefsHelper.getInstance(context).prefs.getBoolean("key_care_report_period_test", false);
            SemLog.i("DC.CareReportHistoryDaoImpl", "isPeriodTestEnabled : ".concat(String.valueOf(periodTestEnabled)));
            // With the test preference on, the cutoff is now minus 600,000 ms; otherwise it is now
            // minus 2,592,000,000 ms. The "<=" makes the bound inclusive, so a row exactly at the
            // cutoff is deleted.
            String[] selectionArgs = new String[]{String.valueOf(currentTimeMillis - (periodTestEnabled ? TimeUnit.MINUTES.toMillis(10L) : TimeUnit.DAYS.toMillis(30L)))};
            try {
                this.resolver.delete(AppIssueHistoryColumns.CONTENT_URI, "detect_time <=?", selectionArgs);
            } catch (Exception e) {
                SemLog.e("DC.CareReportHistoryDaoImpl", "deleteTimedOutData Exception", e);
            }
        }
    }

    public final void deleteAll() {
        synchronized (this.lock) {
            try {
                // A null selection removes every row in the table.
                this.resolver.delete(AppIssueHistoryColumns.CONTENT_URI, null, null);
            } catch (Exception e) {
                SemLog.e("DC.CareReportHistoryDaoImpl", "deleteAllData Exception", e);
            }
        }
    }

    public final void deleteAbnormalTime(long time) {
        synchronized (this.lock) {
            try {
                // Deletes rows whose detect_time is at or after the given time, except rows with
                // anomaly type 10 or 50.
                this.resolver.delete(AppIssueHistoryColumns.CONTENT_URI, getWhereClause(1000), new String[]{String.valueOf(time)});
            } catch (Exception e) {
                SemLog.e("DC.CareReportHistoryDaoImpl", "deleteAbnormalTimeData exception", e);
            }
        }
    }
}
