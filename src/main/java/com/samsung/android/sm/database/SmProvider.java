/*
 * Exposes a set of SQLite tables, opened through SmDatabaseHelper, as a content provider: one
 * static UriMatcher turns each request path into an integer code, and switch statements in query,
 * insert, delete and update map that code to a table or to special logic. Most codes map one to
 * one onto a table of the same name. Several paths work differently: Logging inserts trim old
 * rows, History inserts keep HistorySummary counts, a Crash path groups crashes with touch counts,
 * one path answers from setting objects instead of the database, and two update paths shift stored
 * times or start a dump or an anomaly check. Query, insert, bulkInsert, delete and update each
 * first check the helper set in onCreate, and give up with null or -1 when it is missing. Change
 * notifications go to the request URI unless its ignore_notify parameter is enabled; bulkInsert
 * sets that parameter so that a batch sends only one notification.
 */
package com.samsung.android.sm.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import b7.IafdUris2;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import app.powermode3.AccessibilitySetting;
import app.powermode3.AodSetting;
import app.powermode3.AppStateCollector;
import app.powermode3.BrightnessSetting;
import app.powermode3.ChinaSetting;
import app.powermode3.ClearDataActionMode;
import app.powermode3.ClearDataAction4;
import app.powermode3.ClearDataAction7;
import app.powermode3.DarkModeSetting;
import app.powermode3.PowerModeAnimation;
import app.powermode3.PowerModeBlur;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ScreenTimeOutPowerMode;
import app.powermode3.DashboardController;

import java.util.Iterator;

import app.compat.GlobalCompat;

import app.battery.rut.RutUtils;

import app.provider.contract.AnomalyTableColumns;

import app.elrifen.SmDatabaseHelper;
import app.elrifen.NetConfigUtils;

import app.request.queue.AlreToConfig;

/**
 * Serves every path under a single authority; which operations a path supports depends on whether
 * its code appears in that method's switch, not only on its being registered below.
 */
public class SmProvider extends ContentProvider {
    /**
     * Built with -1, the UriMatcher value for no match, so an unregistered path yields -1 and
     * reaches the default branch of each switch, which throws IllegalArgumentException.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * Assigned once in onCreate and shared by all operations; each operation returns null or -1
     * instead of throwing when it is still null.
     */
    public SmDatabaseHelper dbHelper;

    static {
        // The integer after each path is the code that every switch below tests. A path registered
        // here but absent from a method's switch throws in that method: AutoRun (1090), for
        // example, can be queried and updated, but insert and delete reject it.
        uriMatcher.addURI("com.samsung.android.sm", "settings", 30);
        uriMatcher.addURI("com.samsung.android.sm", "ultra_data_savings_package", 110);
        uriMatcher.addURI("com.samsung.android.sm", "res_archive", 130);
        uriMatcher.addURI("com.samsung.android.sm", "Logging", 160);
        uriMatcher.addURI("com.samsung.android.sm", "high_cpu_consuming_process", 170);
        uriMatcher.addURI("com.samsung.android.sm", "History", 190);
        uriMatcher.addURI("com.samsung.android.sm", "HistorySummary", 200);
        uriMatcher.addURI("com.samsung.android.sm", "DefaultAllowedList", 240);
        uriMatcher.addURI("com.samsung.android.sm", "AnomalyTable", 250);
        uriMatcher.addURI("com.samsung.android.sm", "ValvaRen", 270);
        uriMatcher.addURI("com.samsung.android.sm", "VerifyForcedAppStandby", 280);
        uriMatcher.addURI("com.samsung.android.sm", "MalwareNotified", 300);
        uriMatcher.addURI("com.samsung.android.sm", "AbnormalReset", 310);
        uriMatcher.addURI("com.samsung.android.sm", "AppPowerManagementData", 320);
        uriMatcher.addURI("com.samsung.android.sm", "AppIssueHistory", 330);
        // Queries on this path are forwarded to another provider, while update and delete act on
        // the local IAFD_TB table and insert rejects it.
        uriMatcher.addURI("com.samsung.android.sm", "IAFD_TB", 1015);
        uriMatcher.addURI("com.samsung.android.sm", "ThirdAppError", 1020);
        uriMatcher.addURI("com.samsung.android.sm", "AutoRestartData", 1030);
        uriMatcher.addURI("com.samsung.android.sm", "ExtremeBatterySaverData", 1040);
        uriMatcher.addURI("com.samsung.android.sm", "Crash", 1060);
        uriMatcher.addURI("com.samsung.android.sm", "Touch", 1070);
        // Crash/<days>/count/<least>: per app and user, the crashes of the last days when at least
        // that many, with the app's touch count.
        uriMatcher.addURI("com.samsung.android.sm", "Crash/#/count/#", 1080);
        // The "#" segments in the Crash pattern above accept only digits, so query can parse them
        // as numbers.
        uriMatcher.addURI("com.samsung.android.sm", "AutoRun", 1090);
        uriMatcher.addURI("com.samsung.android.sm", "AppOpt", 1100);
        uriMatcher.addURI("com.samsung.android.sm", "AnomalyDetectionHistoryData", 340);
        uriMatcher.addURI("com.samsung.android.sm", "AnomalyUserHandled", 360);
        // Backed by no table: query builds a one-row cursor from setting objects, and update
        // reports one changed row without writing anything.
        uriMatcher.addURI("com.samsung.android.sm", "NoDatabase/PSM_RUT_STR", 1050);
        // Handled only by update, where a shift_time value moves the stored times of five tables;
        // the other operations throw for it.
        uriMatcher.addURI("com.samsung.android.sm", "AnomalyTimeShift", 350);
    }

    // Shifts the time values of a column; a backward shift only touches values larger than the shift.
    public static void shiftColumnTimes(SQLiteDatabase database, String table, String column, long shift) {
        // A positive shift is added to every value above 0, so rows with 0 (no time stored) stay
        // at 0; with a shift of 3600000, a value of 1000 becomes 3601000.
        if (shift > 0L) {
            database.execSQL("UPDATE " + table + " SET " + column + " = " + column + " + " + shift
                    + " WHERE " + column + " > 0");
            return;
        }
        // A negative shift is subtracted only from values larger than its size, so results stay
        // positive: with a shift of -500, a value of 800 becomes 300 and a value of 300 is left as
        // it is. A zero shift also takes this branch and subtracts nothing.
        long abs = Math.abs(shift);
        database.execSQL("UPDATE " + table + " SET " + column + " = " + column + " - " + abs
                + " WHERE " + column + " > " + abs);
    }

    /**
     * Logs one decision of the anomaly check in update; a result of 1 is logged as marked handled,
     * and any other value is logged as a stale delete. The check only calls it with 1 or 2.
     */
    public static void logAnomalyTraversal(int result, String packageName, int uid, int action,
            boolean alreadyRestricted, boolean missingOnFasTable, boolean pastSpecificDay) {
        Log.i("SmProvider",
                (result == 1 ? "traverseAnomalyTable mark handled" : "traverseAnomalyTable delete stale entity") + " pkg="
                + packageName + " uid=" + uid + " action=" + action + " alreadyRestricted=" + alreadyRestricted
                + " missingOnFasTable=" + missingOnFasTable + " pastSpecificDay=" + pastSpecificDay);
    }

    /**
     * Sets day to 0 on every AnomalyTable row with the given package, uid and action, and returns
     * the number of rows changed, which the anomaly check adds to its update count.
     */
    public static int resetAnomalyDay(int uid, int action, SQLiteDatabase database, String packageName) {
        ContentValues values = new ContentValues();
        values.put("day", Integer.valueOf(0));
        Log.i("SmProvider", "update anomaly entity : " + packageName + " / " + uid + " / action=" + action);
        return database.update("AnomalyTable", values, "package_name=? AND uid=? AND action=?",
                new String[]{packageName, String.valueOf(uid), String.valueOf(action)});
    }

    @Override
    public final boolean onCreate() {
        SemLog.d("SmProvider", "onCreate");
        this.dbHelper = SmDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        SemLog.d("SmProvider", "Query uri = " + uri.toString() + " selection = " + selection);
        SmDatabaseHelper helper = this.dbHelper;
        // Without a helper there is no database, so the query yields null rather than an
        // exception.
        if (helper == null) {
            Log.w("SmProvider", "no helper instance");
            return null;
        }
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // When NetConfigUtils.hasEnabledQueryParam reports the dump parameter on a Logging URI, no
        // rows are returned at all.
        if (uriMatcher.match(uri) == 160) {
            if (NetConfigUtils.hasEnabledQueryParam(uri, "dump")) {
                return null;
            }
            queryBuilder.setTables("Logging");
        } else if (uriMatcher.match(uri) == 1015) {
            // Rows come from the provider at IafdUris2.CONTENT_URI, with the caller's projection,
            // selection, arguments and order passed on unchanged; this path sets no notification
            // URI.
            return getContext().getContentResolver().query(IafdUris2.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        } else if (uriMatcher.match(uri) == 1080) {
            // The subquery counts the Crash rows per package and uid, LEFT JOINed with Touch so
            // that an app without a Touch row still appears, with 0 touches through IFNULL. MAX
            // gives one touch count per group. Both placeholders sit in the FROM clause, which
            // SQLiteQueryBuilder writes before the caller's WHERE clause, so their arguments have
            // to come first.
            queryBuilder.setTables("(SELECT package_name, crash_uid, COUNT(*) AS crash_count, IFNULL(MAX(user_touched_cnt), 0) AS user_touched_cnt FROM Crash LEFT JOIN Touch ON package_name = package_name_touched AND crash_uid = uid WHERE crash_time > ? GROUP BY package_name, crash_uid HAVING COUNT(*) >= CAST(? AS INTEGER))");
            // Segment 1 is the number of days and segment 3 the minimum count. For Crash/7/count/3
            // at time T, since = T - 7 * 86400000 = T - 604800000, and the arguments become
            // {since, "3"}: only crashes newer than a week count, and only groups with at least 3
            // crashes are kept.
            long since = System.currentTimeMillis() - Long.parseLong(uri.getPathSegments().get(1)) * 86400000L;
            String[] args = {String.valueOf(since), uri.getPathSegments().get(3)};
            // The caller's own arguments follow the two built here, matching the order of the
            // placeholders: with selection "package_name=?" and {"x"}, the final array is {since,
            // "3", "x"}.
            selectionArgs = selectionArgs == null ? args : java.util.stream.Stream.concat(java.util.Arrays.stream(args), java.util.Arrays.stream(selectionArgs)).toArray(String[]::new);
        } else {
            // Builds setting objects in a SparseArray keyed by int, then hands the same array to
            // DashboardController and ChinaSetting. When the controller reports 12 as enabled, the
            // string comes from RutUtils.getResolutionSettings; otherwise ChinaSetting builds it
            // from the array.
            if (uriMatcher.match(uri) == 1050) {
                Context context = getContext();
                SparseArray settings = new SparseArray();
                settings.put(8, new ClearDataActionMode(context, 0));
                settings.put(1, new BrightnessSetting(context));
                settings.put(2, new AodSetting(context));
                settings.put(3, new AppStateCollector(context));
                settings.put(5, new ClearDataActionMode(context, 1));
                settings.put(6, new PowerModeRefreshRate(context));
                settings.put(7, new ClearDataAction7(context));
                settings.put(4, new ClearDataAction4(context));
                settings.put(12, new PowerModeEbsSetting(context));
                settings.put(0, new AccessibilitySetting(context));
                settings.put(10, new ScreenTimeOutPowerMode(context));
                settings.put(11, new DarkModeSetting(context));
                settings.put(14, new PowerModeAnimation(context));
                settings.put(15, new PowerModeBlur(context));
                DashboardController dashboardController = new DashboardController(settings);
                ChinaSetting chinaSetting = new ChinaSetting(context, settings);
                String rutString;
                if (dashboardController.isEnabled(12)) {
                    rutString = RutUtils.getResolutionSettings(context);
                } else {
                    rutString = chinaSetting.buildRutString();
                }
                // Returns a single row, with psm_rut_string as its key and a null result stored as
                // an empty string. The cursor is built in memory, so it has no notification URI
                // and no database is read.
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key", "value"});
                matrixCursor.addRow(new Object[]{"psm_rut_string", rutString == null ? "" : rutString});
                return matrixCursor;
            }
            // Each remaining code maps to the table of the same name. Registered codes without an
            // entry here, such as VerifyForcedAppStandby (280) or AnomalyTimeShift (350), fall to
            // default and throw.
            switch (uriMatcher.match(uri)) {
                case 30:
                    queryBuilder.setTables("settings");
                    break;
                case 110:
                    queryBuilder.setTables("ultra_data_savings_package");
                    break;
                case 130:
                    queryBuilder.setTables("res_archive");
                    break;
                case 170:
                    queryBuilder.setTables("high_cpu_consuming_process");
                    break;
                case 190:
                    queryBuilder.setTables("History");
                    break;
                case 200:
                    queryBuilder.setTables("HistorySummary");
                    break;
                case 240:
                    queryBuilder.setTables("DefaultAllowedList");
                    break;
                case 250:
                    queryBuilder.setTables("AnomalyTable");
                    break;
                case 270:
                    queryBuilder.setTables("ValvaRen");
                    break;
                case 300:
                    queryBuilder.setTables("MalwareNotified");
                    break;
                case 310:
                    queryBuilder.setTables("AbnormalReset");
                    break;
                case 320:
                    queryBuilder.setTables("AppPowerManagementData");
                    break;
                case 330:
                    queryBuilder.setTables("AppIssueHistory");
                    break;
                case 340:
                    queryBuilder.setTables("AnomalyDetectionHistoryData");
                    break;
                case 360:
                    queryBuilder.setTables("AnomalyUserHandled");
                    break;
                case 1015:
                    queryBuilder.setTables("IAFD_TB");
                    break;
                case 1020:
                    queryBuilder.setTables("ThirdAppError");
                    break;
                case 1030:
                    queryBuilder.setTables("AutoRestartData");
                    break;
                case 1040:
                    queryBuilder.setTables("ExtremeBatterySaverData");
                    break;
                case 1060:
                    queryBuilder.setTables("Crash");
                    break;
                case 1070:
                    queryBuilder.setTables("Touch");
                    break;
                case 1090:
                    queryBuilder.setTables("AutoRun");
                    break;
                case 1100:
                    queryBuilder.setTables("AppOpt");
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }
        // No grouping or having clause is passed; the Crash count grouping lives inside its
        // subquery.
        cursor = queryBuilder.query(readableDatabase, projection, selection, selectionArgs, null, null, sortOrder);
        if (cursor != null) {
            // The request URI is registered as-is, so it matches the URI that insert, delete and
            // update pass to notifyChange.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 30:
                return "vnd.android.cursor.dir/Settings";
            case 110:
                return "vnd.android.cursor.dir/ultra_data_savings_package";
            case 130:
                return "vnd.android.cursor.dir/res_archive";
            case 160:
                return "vnd.android.cursor.dir/Logging";
            case 170:
                return "vnd.android.cursor.dir/high_cpu_consuming_process";
            case 240:
                return "vnd.android.cursor.dir/DefaultAllowedList";
            case 250:
                return "vnd.android.cursor.dir/AnomalyTable";
            case 270:
                return "vnd.android.cursor.dir/ValvaRen";
            case 300:
                return "vnd.android.cursor.dir/MalwareNotified";
            case 310:
                return "vnd.android.cursor.dir/AbnormalReset";
            case 320:
                return "vnd.android.cursor.dir/AppPowerManagementData";
            case 340:
                return "vnd.android.cursor.dir/AnomalyDetectionHistoryData";
            case 360:
                return "vnd.android.cursor.dir/AnomalyUserHandled";
            case 1030:
                return "vnd.android.cursor.dir/AutoRestartData";
            case 1040:
                return "vnd.android.cursor.dir/ExtremeBatterySaverData";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        int summaryUid;
        SemLog.d("SmProvider", "Insert uri = " + uri);
        SmDatabaseHelper helper = this.dbHelper;
        if (helper == null) {
            Log.w("SmProvider", "no helper instance");
            return null;
        }
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        // Read before any write; bulkInsert sets this parameter on every row so that only it sends
        // a notification.
        boolean ignoreNotify = NetConfigUtils.hasEnabledQueryParam(uri, "ignore_notify");
        // Stays -1 if no insert runs, which makes the method return null.
        long rowId = -1;
        if (match != 160) {
            if (match != 190) {
                switch (uriMatcher.match(uri)) {
                    case 30:
                        rowId = writableDatabase.insert("settings", null, contentValues);
                        break;
                    case 110:
                        rowId = writableDatabase.insert("ultra_data_savings_package", null, contentValues);
                        break;
                    case 130:
                        rowId = writableDatabase.insert("res_archive", null, contentValues);
                        break;
                    case 170:
                        rowId = writableDatabase.insert("high_cpu_consuming_process", null, contentValues);
                        break;
                    case 240:
                        rowId = writableDatabase.insert("DefaultAllowedList", null, contentValues);
                        break;
                    case 250:
                        rowId = writableDatabase.insert("AnomalyTable", null, contentValues);
                        break;
                    case 270:
                        rowId = writableDatabase.insert("ValvaRen", null, contentValues);
                        break;
                    case 300:
                        rowId = writableDatabase.insert("MalwareNotified", null, contentValues);
                        break;
                    case 310:
                        rowId = writableDatabase.insert("AbnormalReset", null, contentValues);
                        break;
                    case 320:
                        rowId = writableDatabase.insert("AppPowerManagementData", null, contentValues);
                        break;
                    case 330:
                        rowId = writableDatabase.insert("AppIssueHistory", null, contentValues);
                        break;
                    case 340:
                        rowId = writableDatabase.insert("AnomalyDetectionHistoryData", null, contentValues);
                        break;
                    case 360:
                        rowId = writableDatabase.insert("AnomalyUserHandled", null, contentValues);
                        break;
                    case 1020:
                        rowId = writableDatabase.insert("ThirdAppError", null, contentValues);
                        break;
                    case 1030:
                        rowId = writableDatabase.insert("AutoRestartData", null, contentValues);
                        break;
                    case 1040:
                        rowId = writableDatabase.insert("ExtremeBatterySaverData", null, contentValues);
                        break;
                    case 1060:
                        rowId = writableDatabase.insert("Crash", null, contentValues);
                        break;
                    case 1070:
                        rowId = writableDatabase.insert("Touch", null, contentValues);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown URI: " + uri);
                }
            } else {
                // A History row needs a package name and a version code, or the insert throws. A
                // missing uid is filled in from GlobalCompat.getMyUserId and a missing time from
                // the current clock, written into the caller's ContentValues before the insert.
                String packageName = contentValues.getAsString("package_name");
                Integer uid = contentValues.getAsInteger("uid");
                Integer versionCode = contentValues.getAsInteger("versionCode");
                Long notificationTime = contentValues.getAsLong("notificationTime");
                if (packageName == null || versionCode == null) {
                    throw new IllegalArgumentException("should set package name and version code");
                }
                if (uid == null) {
                    contentValues.put("uid", Integer.valueOf(GlobalCompat.getMyUserId()));
                }
                if (notificationTime == null) {
                    contentValues.put("notificationTime", Long.valueOf(System.currentTimeMillis()));
                }
                // After the History insert, the same values are read back to keep one
                // HistorySummary row per package, uid and versionCode.
                rowId = writableDatabase.insert("History", null, contentValues);
                String summaryPackageName = contentValues.getAsString("package_name");
                Integer summaryUidValue = contentValues.getAsInteger("uid");
                // -1 marks a missing value, which fails the non-negative check below. Since uid
                // and time were filled in above, in practice only versionCode or packageType can
                // block the summary here.
                int summaryVersionCode = -1;
                if (summaryUidValue == null) {
                    summaryUid = -1;
                } else {
                    summaryUid = summaryUidValue.intValue();
                }
                Integer summaryVersionValue = contentValues.getAsInteger("versionCode");
                if (summaryVersionValue != null) {
                    summaryVersionCode = summaryVersionValue.intValue();
                }
                Long summaryTime = contentValues.getAsLong("notificationTime");
                if (summaryTime == null) {
                    summaryTime = -1L;
                }
                Integer packageTypeValue = contentValues.getAsInteger("packageType");
                int packageType = packageTypeValue == null ? -1 : packageTypeValue.intValue();
                // The summary changes only when all four values are non-negative and packageType
                // is not 40. With packageType absent (-1) or equal to 40, only the History row is
                // written.
                if (summaryUid >= 0 && summaryVersionCode >= 0 && summaryTime.longValue() >= 0 && packageType >= 0 && packageType != 40) {
                    String[] columns = {"package_name", "uid", "versionCode"};
                    String[] whereArgs = {summaryPackageName, String.valueOf(summaryUid), String.valueOf(summaryVersionCode)};
                    ContentValues summaryValues = new ContentValues();
                    try (Cursor summaryCursor = writableDatabase.query("HistorySummary", columns, "package_name=? AND uid=? AND versionCode=?", whereArgs, null, null, null)) {
                        if (summaryCursor != null) {
                            // The first row for a key starts with issueCount 1 and badgeCount 1.
                            // Later rows raise issueCount by one (4 becomes 5), move
                            // notificationTime to the newest value and set badgeCount back to 1.
                            if (summaryCursor.getCount() == 0) {
                                SemLog.d("SmProvider", "history summary insert : " + summaryPackageName);
                                summaryValues.put("package_name", summaryPackageName);
                                summaryValues.put("uid", Integer.valueOf(summaryUid));
                                summaryValues.put("versionCode", Integer.valueOf(summaryVersionCode));
                                summaryValues.put("notificationTime", summaryTime);
                                summaryValues.put("issueCount", Integer.valueOf(1));
                                summaryValues.put("badgeCount", 1);
                                writableDatabase.insert("HistorySummary", null, summaryValues);
                            } else {
                                SemLog.d("SmProvider", "history summary update : " + summaryPackageName);
                                // Queried again because the first cursor's projection lacks
                                // issueCount. If no row is read, the count restarts at 1 rather
                                // than failing.
                                try (Cursor issueCursor = writableDatabase.query("HistorySummary", new String[]{"issueCount"}, "package_name=? AND uid=? AND versionCode=?", whereArgs, null, null, null)) {
                                    if (issueCursor != null) {
                                        if (issueCursor.moveToFirst()) {
                                            summaryValues.put("issueCount", Integer.valueOf(issueCursor.getInt(0) + 1));
                                        } else {
                                            summaryValues.put("issueCount", 1);
                                        }
                                    } else {
                                        summaryValues.put("issueCount", 1);
                                    }
                                }
                                summaryValues.put("notificationTime", summaryTime);
                                summaryValues.put("badgeCount", 1);
                                writableDatabase.update("HistorySummary", summaryValues, "package_name=? AND uid=? AND versionCode=?", whereArgs);
                            }
                        }
                    }
                }
            }
        } else {
            // Trim the oldest log rows, then drop the oldest row of a key that already has 20 or more rows
            int trimId = -1;
            // Reads all ids in ascending order. With 1000 or more rows, the id at position count -
            // 1000 is the cutoff: for 1005 rows with ids 1 to 1005, position 5 holds id 6, and
            // deleting ids up to 6 leaves 999, so the new row brings the table to 1000. Errors are
            // only logged, so the insert still happens.
            try (Cursor idCursor = writableDatabase.query("Logging", new String[]{"_id"}, null, null, null, null, "_id ASC")) {
                if (idCursor != null) {
                    int count = idCursor.getCount();
                    if (count < 1000 || !idCursor.moveToPosition(count - 1000)) {
                        trimId = -1;
                    } else {
                        trimId = idCursor.getInt(idCursor.getColumnIndex("_id"));
                    }
                }
            } catch (Exception e) {
                SemLog.w("SmProvider", "error", e);
            }
            if (trimId >= 0) {
                try {
                    writableDatabase.delete("Logging", "_id <= ?", new String[]{String.valueOf(trimId)});
                } catch (Exception e) {
                    SemLog.w("SmProvider", "error", e);
                }
            }
            // Counts the rows already stored under the new row's key and notes the oldest id. An
            // empty or missing key, or any query error, leaves the count at 0 and skips the
            // per-key trim.
            String key = contentValues.getAsString("key");
            int keyCount = 0;
            int oldestKeyId = -1;
            try (Cursor keyCursor = writableDatabase.query("Logging", new String[]{"_id"}, "key=?", new String[]{key}, null, null, "_id ASC")) {
                if (!TextUtils.isEmpty(key) && keyCursor != null && keyCursor.moveToNext()) {
                    keyCount = keyCursor.getCount();
                    oldestKeyId = keyCursor.getInt(keyCursor.getColumnIndex("_id"));
                }
            } catch (Exception e) {
                SemLog.w("SmProvider", "error", e);
            }
            // Removes just one row per insert. A key with 20 rows drops to 19 and is back at 20
            // after this insert, so it settles at 20; a key that already has 25 rows stays at 25.
            if (keyCount >= 20) {
                try {
                    SemLog.w("SmProvider", "delete");
                    writableDatabase.delete("Logging", "_id=?", new String[]{String.valueOf(oldestKeyId)});
                    SemLog.w("SmProvider", "deleted " + oldestKeyId);
                } catch (Exception e) {
                    SemLog.w("SmProvider", "error", e);
                }
            }
            // Overwrites any timeStamp the caller supplied with the current time.
            contentValues.put("timeStamp", Long.valueOf(System.currentTimeMillis()));
            rowId = writableDatabase.insert("Logging", null, contentValues);
        }
        // A failed insert returns null without sending a notification.
        if (rowId < 0) {
            return null;
        }
        Uri withAppendedId = ContentUris.withAppendedId(uri, rowId);
        if (!ignoreNotify) {
            // The notification uses the request URI, not the URI with the row id appended, so it
            // reaches cursors registered by query on the same path.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return withAppendedId;
    }

    @Override
    public final int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        int inserted = 0;
        SemLog.i("SmProvider", "bulkInsert Uri : " + uri + ", caller : " + getCallingPackage());
        if (this.dbHelper == null) {
            Log.w("SmProvider", "no helper instance");
            return -1;
        }
        // Single rows are inserted without notification; one notification follows the whole batch
        Uri silentUri = uri.buildUpon().appendQueryParameter("ignore_notify", "true").build();
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            for (ContentValues contentValues : valuesArray) {
                if (insert(silentUri, contentValues) != null) {
                    inserted++;
                }
            }
            writableDatabase.setTransactionSuccessful();
            // Notifies once for the whole batch, even when no row was inserted.
            getContext().getContentResolver().notifyChange(uri, null);
            return inserted;
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        SemLog.d("SmProvider", "delete uri = " + uri);
        if (this.dbHelper == null) {
            Log.w("SmProvider", "no helper instance");
            return -1;
        }
        boolean ignoreNotify = NetConfigUtils.hasEnabledQueryParam(uri, "ignore_notify");
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        int deleted = 0;
        switch (uriMatcher.match(uri)) {
            case 30:
                deleted = writableDatabase.delete("settings", selection, selectionArgs);
                break;
            case 110:
                deleted = writableDatabase.delete("ultra_data_savings_package", selection, selectionArgs);
                break;
            case 130:
                deleted = writableDatabase.delete("res_archive", selection, selectionArgs);
                break;
            case 160:
                deleted = writableDatabase.delete("Logging", selection, selectionArgs);
                break;
            case 170:
                deleted = writableDatabase.delete("high_cpu_consuming_process", selection, selectionArgs);
                break;
            case 190:
                deleted = writableDatabase.delete("History", selection, selectionArgs);
                break;
            case 200:
                deleted = writableDatabase.delete("HistorySummary", selection, selectionArgs);
                break;
            case 240:
                deleted = writableDatabase.delete("DefaultAllowedList", selection, selectionArgs);
                break;
            case 250:
                deleted = writableDatabase.delete("AnomalyTable", selection, selectionArgs);
                break;
            case 270:
                deleted = writableDatabase.delete("ValvaRen", selection, selectionArgs);
                break;
            case 300:
                deleted = writableDatabase.delete("MalwareNotified", selection, selectionArgs);
                break;
            case 310:
                deleted = writableDatabase.delete("AbnormalReset", selection, selectionArgs);
                break;
            case 320:
                deleted = writableDatabase.delete("AppPowerManagementData", selection, selectionArgs);
                break;
            case 330:
                deleted = writableDatabase.delete("AppIssueHistory", selection, selectionArgs);
                break;
            case 340:
                deleted = writableDatabase.delete("AnomalyDetectionHistoryData", selection, selectionArgs);
                break;
            case 360:
                deleted = writableDatabase.delete("AnomalyUserHandled", selection, selectionArgs);
                break;
            case 1015:
                deleted = writableDatabase.delete("IAFD_TB", selection, selectionArgs);
                break;
            case 1020:
                deleted = writableDatabase.delete("ThirdAppError", selection, selectionArgs);
                break;
            case 1030:
                deleted = writableDatabase.delete("AutoRestartData", selection, selectionArgs);
                break;
            case 1040:
                deleted = writableDatabase.delete("ExtremeBatterySaverData", selection, selectionArgs);
                break;
            case 1060:
                deleted = writableDatabase.delete("Crash", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Unlike update, which always notifies, a delete that removed no rows sends no
        // notification.
        if (!ignoreNotify && deleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return deleted;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int updated = 0;
        String callingPackage = getCallingPackage();
        SemLog.d("SmProvider", "update uri = " + uri + "  ContentValues=" + contentValues + ", caller : " + callingPackage);
        SmDatabaseHelper helper = this.dbHelper;
        if (helper == null) {
            Log.w("SmProvider", "no helper instance");
            return -1;
        }
        int match = uriMatcher.match(uri);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        boolean ignoreNotify = NetConfigUtils.hasEnabledQueryParam(uri, "ignore_notify");
        if (match == 30) {
            updated = writableDatabase.update("settings", contentValues, selection, selectionArgs);
        } else if (match != 160) {
            if (match != 200) {
                if (match != 280) {
                    if (match != 350) {
                        if (match != 1050) {
                            switch (match) {
                                case 110:
                                    updated = writableDatabase.update("ultra_data_savings_package", contentValues, selection, selectionArgs);
                                    break;
                                case 130:
                                    updated = writableDatabase.update("res_archive", contentValues, selection, selectionArgs);
                                    break;
                                case 170:
                                    updated = writableDatabase.update("high_cpu_consuming_process", contentValues, selection, selectionArgs);
                                    break;
                                case 190:
                                    updated = writableDatabase.update("History", contentValues, selection, selectionArgs);
                                    break;
                                case 240:
                                    updated = writableDatabase.update("DefaultAllowedList", contentValues, selection, selectionArgs);
                                    break;
                                case 250:
                                    updated = writableDatabase.update("AnomalyTable", contentValues, selection, selectionArgs);
                                    break;
                                case 270:
                                    updated = writableDatabase.update("ValvaRen", contentValues, selection, selectionArgs);
                                    break;
                                case 300:
                                    updated = writableDatabase.update("MalwareNotified", contentValues, selection, selectionArgs);
                                    break;
                                case 310:
                                    updated = writableDatabase.update("AbnormalReset", contentValues, selection, selectionArgs);
                                    break;
                                case 320:
                                    updated = writableDatabase.update("AppPowerManagementData", contentValues, selection, selectionArgs);
                                    break;
                                case 330:
                                    updated = writableDatabase.update("AppIssueHistory", contentValues, selection, selectionArgs);
                                    break;
                                case 340:
                                    updated = writableDatabase.update("AnomalyDetectionHistoryData", contentValues, selection, selectionArgs);
                                    break;
                                case 360:
                                    updated = writableDatabase.update("AnomalyUserHandled", contentValues, selection, selectionArgs);
                                    break;
                                default:
                                    switch (match) {
                                        case 1015:
                                            updated = writableDatabase.update("IAFD_TB", contentValues, selection, selectionArgs);
                                            break;
                                        case 1020:
                                            updated = writableDatabase.update("ThirdAppError", contentValues, selection, selectionArgs);
                                            break;
                                        case 1030:
                                            updated = writableDatabase.update("AutoRestartData", contentValues, selection, selectionArgs);
                                            break;
                                        case 1040:
                                            updated = writableDatabase.update("ExtremeBatterySaverData", contentValues, selection, selectionArgs);
                                            break;
                                        case 1070:
                                            updated = writableDatabase.update("Touch", contentValues, selection, selectionArgs);
                                            break;
                                        case 1090:
                                            updated = writableDatabase.update("AutoRun", contentValues, selection, selectionArgs);
                                            break;
                                        case 1100:
                                            updated = writableDatabase.update("AppOpt", contentValues, selection, selectionArgs);
                                            break;
                                        default:
                                            throw new IllegalArgumentException("Unknown URI: " + uri);
                                    }
                            }
                        } else {
                            // Nothing is stored for this path; 1 is reported so that callers see
                            // success.
                            updated = 1;
                        }
                    } else {
                        // A missing shift_time makes getAsLong return null, and unboxing it
                        // throws; the exception is caught, so the shift stays 0 and only a warning
                        // is logged.
                        long shiftTime = 0;
                        try {
                            shiftTime = contentValues.getAsLong("shift_time");
                        } catch (Exception e) {
                            Log.w("SmProvider", "err", e);
                        }
                        if (shiftTime != 0) {
                            // All five tables shift inside one transaction. If any statement
                            // fails, nothing is marked successful and endTransaction rolls back
                            // every table, so their times never drift apart; the result is 1 on
                            // success and 0 on failure.
                            writableDatabase.beginTransaction();
                            try {
                                shiftColumnTimes(writableDatabase, "AnomalyTable", "time", shiftTime);
                                shiftColumnTimes(writableDatabase, "AnomalyDetectionHistoryData", "detected_time", shiftTime);
                                shiftColumnTimes(writableDatabase, "AnomalyUserHandled", "timestamp", shiftTime);
                                shiftColumnTimes(writableDatabase, "History", "notificationTime", shiftTime);
                                shiftColumnTimes(writableDatabase, "AppIssueHistory", "detect_time", shiftTime);
                                writableDatabase.setTransactionSuccessful();
                                updated = 1;
                            } catch (Exception | Error e) {
                                Log.w("SmProvider", "err", e);
                                updated = 0;
                            }
                            writableDatabase.endTransaction();
                        } else {
                            Log.w("SmProvider", "no time shift value");
                        }
                    }
                } else {
                    // Only dump or verifyAnomaly equal to 1 triggers work; any other values do
                    // nothing. Both routes leave the count at 0.
                    Log.i("SmProvider", "update VERIFY_FAS");
                    Integer dump = contentValues.getAsInteger("dump");
                    if ((dump == null ? 0 : dump.intValue()) == 1) {
                        Log.i("SmProvider", "Just prepare for dump");
                        Intent intent = new Intent();
                        // Starts a service by explicit package, taken from
                        // AlreToConfig.configPackageName, with the DUMP action.
                        intent.setPackage(AlreToConfig.configPackageName);
                        intent.setAction("com.samsung.android.sm.DUMP");
                        getContext().startService(intent);
                    } else {
                        Integer verifyAnomaly = contentValues.getAsInteger("verifyAnomaly");
                        if ((verifyAnomaly == null ? 0 : verifyAnomaly.intValue()) == 1) {
                            Log.i("SmProvider", "verify anomaly");
                            SQLiteDatabase anomalyDatabase = this.dbHelper.getWritableDatabase();
                            int deletedCount = 0;
                            int updatedCount = 0;
                            // Visits every AnomalyTable row and, from its age, action and
                            // restriction state, decides whether to keep it, reset its day or
                            // delete it. The changes are not wrapped in a transaction: if an
                            // exception stops the loop, earlier changes stay, and the counts so
                            // far still decide the notification.
                            try (Cursor cursor = anomalyDatabase.query("AnomalyTable", null, null, null, null, null, null)) {
                                if (cursor != null && !cursor.isClosed()) {
                                    while (cursor.moveToNext()) {
                                        String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                                        int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                                        int action = cursor.getInt(cursor.getColumnIndex("action"));
                                        // entries older than seven days
                                        boolean pastSpecificDay = cursor.getLong(cursor.getColumnIndex("time")) < System.currentTimeMillis() - 7 * 86400000L;
                                        // For action 0 only, this checks whether the app is
                                        // already background-restricted, through a new
                                        // AppRestrictUtil for each row; for other actions the
                                        // check is skipped and the value stays false.
                                        boolean alreadyRestricted = action == 0
                                                && ((RestrictionManager) new AppRestrictUtil(getContext())).isBackgroundRestricted(uid, packageName);
                                        boolean missingOnFasTable = false;
                                        // For action 0 only, the full list from
                                        // SemAppRestrictionManager is scanned for an entry with
                                        // the same uid and package; finding none marks the row as
                                        // missing.
                                        if (action == 0) {
                                            boolean found = false;
                                            Iterator<SemAppRestrictionManager.AppRestrictionInfo> iterator = new SemAppRestrictionManager(getContext()).getAllList().iterator();
                                            while (iterator.hasNext()) {
                                                SemAppRestrictionManager.AppRestrictionInfo info = iterator.next();
                                                if (uid == info.getUid() && packageName.equals(info.getPackageName())) {
                                                    found = true;
                                                    break;
                                                }
                                            }
                                            missingOnFasTable = !found;
                                        }
                                        // 1: mark as handled, 2: delete the stale entry
                                        int result;
                                        // Age is checked first: a row older than seven days
                                        // (604800000 ms) is always deleted. For action 0, a
                                        // restricted app gets its day reset, and an app neither
                                        // restricted nor listed is deleted. Everything else is
                                        // kept; for example, action 0 from two days ago, not
                                        // restricted but listed, gives 0.
                                        if (pastSpecificDay) {
                                            result = 2;
                                        } else if (action == 0 && alreadyRestricted) {
                                            result = 1;
                                        } else if (action != 0 || !missingOnFasTable) {
                                            result = 0;
                                        } else {
                                            result = 2;
                                        }
                                        if (result == 0) {
                                            continue;
                                        }
                                        logAnomalyTraversal(result, packageName, uid, action, alreadyRestricted, missingOnFasTable, pastSpecificDay);
                                        if (result == 1) {
                                            // The day reset and the delete both match on package,
                                            // uid and action, so they also reach duplicate rows
                                            // with the same three values.
                                            updatedCount += resetAnomalyDay(uid, action, anomalyDatabase, packageName);
                                        } else {
                                            Log.i("SmProvider", "delete anomaly entity : " + packageName + " / " + uid + " / action=" + action);
                                            deletedCount += anomalyDatabase.delete("AnomalyTable", "package_name=? AND uid=? AND action=?", new String[]{packageName, String.valueOf(uid), String.valueOf(action)});
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                SemLog.e("SmProvider", "error in loadDetectedData e = " + e.toString());
                            }
                            // Notifies AnomalyTableColumns.CONTENT_URI only when the check changed
                            // something; the request URI is notified separately at the end.
                            if (updatedCount > 0 || deletedCount > 0) {
                                getContext().getContentResolver().notifyChange(AnomalyTableColumns.CONTENT_URI, null);
                            }
                        }
                    }
                }
            } else {
                // A badgeCount that is absent or 0 lets the update go through, so {badgeCount: 0}
                // clears badges. Any other value, such as 2, throws, since badges are only raised
                // by History inserts.
                Integer badgeCount = contentValues.getAsInteger("badgeCount");
                if ((badgeCount == null ? 0 : badgeCount.intValue()) == 0) {
                    updated = writableDatabase.update("HistorySummary", contentValues, selection, selectionArgs);
                } else {
                    throw new IllegalArgumentException("cannot update history summary table");
                }
            }
        } else {
            SemLog.w("SmProvider", "update ignored");
        }
        // Sent even when nothing changed, for example on the ignored Logging path or a dump
        // request.
        if (!ignoreNotify) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return updated;
    }
}
