/*
 * Exposes the low-power-context database as a content provider. URIs under one authority are
 * matched to codes 1 to 13. Those codes route insert and bulkInsert to per-table converters, query
 * to cursors built in memory, and update to a place-id change. Each insert helper turns
 * ContentValues into entity records, counts them, and passes the whole list to
 * LowpowerContextDatabase in a single call. Queries copy the results of database getters into a
 * MatrixCursor. Every path uses mDatabase, so onCreate must have run first.
 */
package com.samsung.android.sm.database.lowpowercontext;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.samsung.android.sm.database.lowpowercontext.LowpowerContextDatabase.DatabaseInstance;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.AfpResultRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.AfpStats;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.AppUsageLogRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.DailyAppStats;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.NotificationRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.PlaceAppStatsRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.PlaceIdLogRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.PlaceIdStatsRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.PlaceSettingStatsRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.ScreenStateRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.ServiceRunningRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.SettingsLogRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.SleepDetectionRecord;
import com.samsung.android.sm.database.lowpowercontext.SmLogger.FeatureFlags;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LowpowerContextProvider extends ContentProvider {
    private static final Uri BASE_URI = Uri.parse("content://com.samsung.android.sm.lowpowercontext");
    /**
     * The constructor argument is the code match returns for unregistered URIs; each switch below
     * sends -1 to its default branch.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(-1);
    private LowpowerContextDatabase mDatabase;

    static {
        // These codes are the case labels in getType, insert, bulkInsert, query and update. A path
        // ending in # takes one numeric segment, which query reads back with getLastPathSegment.
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/app/usage", 1);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/service/running", 2);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/service/running/last", 3);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/notification", 4);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/usage/stats", 5);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/afp/result/#", 6);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/screenstate", 7);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/sleepdetection/result/#", 8);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/place/id/log", 9);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/settings/log", 10);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/place/stats/app", 11);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/place/stats/setting", 12);
        sUriMatcher.addURI("com.samsung.android.sm.lowpowercontext", "/log/place/stats/id", 13);
    }

    private static final Uri APP_USAGE_URI = Uri.parse(BASE_URI + "/log/app/usage");
    private static final Uri SERVICE_RUNNING_URI = Uri.parse(BASE_URI + "/log/service/running");
    private static final Uri SERVICE_RUNNING_LAST_URI = Uri.parse(BASE_URI + "/log/service/running/last");
    private static final Uri NOTIFICATION_URI = Uri.parse(BASE_URI + "/log/notification");
    public static final Uri USAGE_STATS_URI = Uri.parse(BASE_URI + "/log/usage/stats");
    /**
     * The AFP and sleep-detection constants lack the numeric segment, so callers append one before
     * querying, e.g. .../log/afp/result/1001.
     */
    public static final Uri AFP_RESULT_URI = Uri.parse(BASE_URI + "/log/afp/result");
    public static final Uri SCREEN_STATE_URI = Uri.parse(BASE_URI + "/log/screenstate");
    public static final Uri SLEEP_DETECTION_RESULT_URI = Uri.parse(BASE_URI + "/log/sleepdetection/result");
    public static final Uri PLACE_ID_LOG_URI = Uri.parse(BASE_URI + "/log/place/id/log");
    private static final Uri SETTINGS_LOG_URI = Uri.parse(BASE_URI + "/log/settings/log");
    private static final Uri PLACE_APP_STATS_URI = Uri.parse(BASE_URI + "/log/place/stats/app");
    private static final Uri PLACE_SETTING_STATS_URI = Uri.parse(BASE_URI + "/log/place/stats/setting");
    private static final Uri PLACE_ID_STATS_URI = Uri.parse(BASE_URI + "/log/place/stats/id");

    /**
     * Every call reports zero rows and leaves the database unchanged.
     */
    public int delete(Uri uri, String s, String[] as) {
        return 0;
    }

    /**
     * Code 3 gets a single-item Long type, matching the one-row Value cursor that query builds for
     * it; the other codes get directory types, and unknown URIs throw instead of returning null.
     */
    public String getType(Uri uri) {
        String type;
        switch (sUriMatcher.match(uri)) {
        case 1:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.LogAppUsage";
            break;
        case 2:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.LogServiceRunning";
            break;
        case 3:
            type = "vnd.android.cursor.item/java.lang.Long";
            break;
        case 4:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.LogNotification";
            break;
        case 5:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.LogUsageStats";
            break;
        case 6:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.LogAFPResult";
            break;
        case 7:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.ScreenState";
            break;
        case 8:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.SleepDetectionResult";
            break;
        case 9:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.PlaceIdLog";
            break;
        case 10:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.SettingsLog";
            break;
        case 11:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.PlaceAppStats";
            break;
        case 12:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.PlaceSettingStats";
            break;
        case 13:
            type = "vnd.android.cursor.dir/com.samsung.android.sm.database.lowpowercontext.LowPowerContextContract.PlaceIdStats";
            break;
        default:
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return type;
    }

    /**
     * Returns the helper's count of converted records. Codes without an insert helper (3, 5, 6, 8,
     * 11 to 13 and unmatched URIs) return 0 and never touch the database.
     */
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count;
        switch (sUriMatcher.match(uri)) {
        case 1:
            count = insertAppUsage(values);
            break;
        case 2:
            count = insertServiceRunning(values);
            break;
        case 4:
            count = insertNotifications(values);
            break;
        case 7:
            count = insertScreenStates(values);
            break;
        case 9:
            count = insertPlaceIds(values);
            break;
        case 10:
            count = insertSettings(values);
            break;
        default:
            count = 0;
            break;
        }
        return count;
    }

    public Uri insert(Uri uri, ContentValues values) {
        // Wraps the single row in a one-element array so the bulk helpers can be reused; the
        // method returns null, so callers never get a row URI back.
        ContentValues[] vault = { values };
        switch (sUriMatcher.match(uri)) {
        case 1:
            insertAppUsage(vault);
            break;
        case 2:
            insertServiceRunning(vault);
            break;
        case 4:
            insertNotifications(vault);
            break;
        // Code 5 stores nothing; inserting at the usage-stats URI only notifies observers of
        // USAGE_STATS_URI.
        case 5:
            notifyUriChanged(getContext());
            break;
        case 7:
            insertScreenStates(vault);
            break;
        case 10:
            insertSettings(vault);
            break;
        // The place-id log code (9) is handled only by bulkInsert; here it falls to this branch
        // and nothing is stored.
        default:
            break;
        }
        return null;
    }

    /**
     * If a conversion throws ClassCastException, the error is logged and the record, with whatever
     * fields were set before the failure, is still added and counted, so the rest of the batch
     * goes ahead.
     */
    private int insertNotifications(ContentValues[] values) {
        List<NotificationRecord> list = new ArrayList();
        int count = 0;
        for (ContentValues value : values) {
            NotificationRecord record = new NotificationRecord();
            try {
                record.setPackageName(value.getAsString("packageName"));
                Long postedDate = value.getAsLong("postedDate");
                // A missing postedDate is stored as Date(0), the epoch, rather than a null date.
                record.setPostedDate(new Date(postedDate == null ? 0 : postedDate.longValue()));
                record.setPostedCount(value.getAsLong("postedCount"));
                record.setClearable(value.getAsInteger("clearable"));
            } catch (ClassCastException e) {
                SmLogger.error("LowpowerContextProvider", "Cannot insert data");
            }
            list.add(record);
            count++;
        }
        mDatabase.insertNotificationLogs(list);
        return count;
    }

    /**
     * Follows the same tolerant pattern as insertNotifications: conversion failures are logged,
     * not rethrown, and the partial record is kept and counted.
     */
    private int insertServiceRunning(ContentValues[] values) {
        List<ServiceRunningRecord> list = new ArrayList();
        int count = 0;
        for (ContentValues value : values) {
            ServiceRunningRecord record = new ServiceRunningRecord();
            try {
                record.setPackageName(value.getAsString("packageName"));
                Long capturedTime = value.getAsLong("capturedTime");
                // A missing capturedTime becomes Date(0).
                record.setCapturedTime(new Date(capturedTime == null ? 0 : capturedTime.longValue()));
                record.setUploaded(value.getAsInteger("uploaded"));
                record.setTotalPss(value.getAsInteger("totalPss"));
            } catch (ClassCastException e) {
                SmLogger.error("LowpowerContextProvider", "Cannot insert data");
            }
            list.add(record);
            count++;
        }
        mDatabase.insertServiceRunningLogs(list);
        return count;
    }

    /**
     * Unlike the notification and service helpers, this one rethrows a ClassCastException after
     * logging. The loop then exits before insertAppUsageLogs runs, so no row from this call is
     * stored.
     */
    private int insertAppUsage(ContentValues[] values) {
        List<AppUsageLogRecord> list = new ArrayList();
        int count = 0;
        for (ContentValues value : values) {
            // Logs every incoming row in full at debug level.
            SmLogger.debug("LowpowerContextProvider", "value =" + value.toString());
            AppUsageLogRecord record = new AppUsageLogRecord();
            try {
                record.setPackageName(value.getAsString("packageName"));
                record.setClassName(value.getAsString("className"));
                Long startTime = value.getAsLong("startTime");
                Long endTime = value.getAsLong("endTime");
                // Missing start or end times become Date(0).
                record.setStartTime(new Date(startTime == null ? 0 : startTime.longValue()));
                record.setEndTime(new Date(endTime == null ? 0 : endTime.longValue()));
                record.setUploaded(value.getAsInteger("uploaded"));
                record.setLocationId(value.getAsString("locationId"));
            } catch (ClassCastException e) {
                SmLogger.error("LowpowerContextProvider", "Cannot insert data");
                throw e;
            }
            list.add(record);
            count++;
        }
        mDatabase.insertAppUsageLogs(list);
        return count;
    }

    /**
     * When the screen-state log flag is off, nothing is converted or stored and 0 is returned.
     */
    private int insertScreenStates(ContentValues[] values) {
        int count = 0;
        if (FeatureFlags.isScreenStateLogEnabled()) {
            List<ScreenStateRecord> list = new ArrayList();
            for (ContentValues value : values) {
                // Null entries are skipped and not counted, so the count can be lower than
                // values.length; e.g. three entries with one null return 2.
                if (value != null) {
                    ScreenStateRecord record = new ScreenStateRecord();
                    try {
                        Long time = value.getAsLong("time");
                        // A missing time leaves the record's time unset rather than setting it to
                        // epoch 0.
                        if (time != null) {
                            record.setTime(new Date(time.longValue()));
                        }
                        // Each row must carry screenState, userPresent and useKeyGuard. If one is
                        // absent, getAsBoolean yields null and unboxing throws
                        // NullPointerException, which the ClassCastException handler does not
                        // catch, so the batch is aborted.
                        record.setScreenState(value.getAsBoolean("screenState").booleanValue());
                        record.setUserPresent(value.getAsBoolean("userPresent").booleanValue());
                        record.setUseKeyGuard(value.getAsBoolean("useKeyGuard").booleanValue());
                    } catch (ClassCastException e) {
                        SmLogger.error("LowpowerContextProvider", "Cannot insert data");
                        throw e;
                    }
                    list.add(record);
                    count++;
                }
            }
            mDatabase.insertScreenStateLogs(list);
        }
        return count;
    }

    /**
     * Binds the wrapper to the shared database instance and then initializes it; every insert and
     * query path depends on the mDatabase set here. Returning true reports that the provider
     * loaded.
     */
    public boolean onCreate() {
        this.mDatabase = new LowpowerContextDatabase();
        this.mDatabase.setDatabase(DatabaseInstance.getInstance(getContext()));
        this.mDatabase.initialize();
        return true;
    }

    /**
     * Builds each result in memory and ignores the projection, selection, arguments and sort
     * order, apart from logging the selection. Codes with no query branch, including the
     * insert-only ones (1, 2, 4, 7, 9, 10), throw IllegalArgumentException.
     */
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String orderBy) {
        SmLogger.debug("LowpowerContextProvider", "uri=" + uri + ", selection=" + selection);
        MatrixCursor cursor;
        switch (sUriMatcher.match(uri)) {
        case 3:
            // Code 3 always yields exactly one row holding the last service-running time as a
            // Long.
            cursor = new MatrixCursor(new String[]{"Value"}, 1);
            cursor.addRow(new Object[]{Long.valueOf(this.mDatabase.getLastServiceRunningTime())});
            break;
        case 5:
            List<DailyAppStats> list;
            // Builds one row per DailyAppStats; a null date is reported as -1 so the time columns
            // stay numeric.
            cursor = new MatrixCursor(new String[]{"packageName", "date",
                    "app_start_date", "last_used_time", "running_days", "point"}, 1);
            list = this.mDatabase.getUsageStats(1101);
            for (DailyAppStats record : list) {
                // String.valueOf turns a null package name into the text "null" rather than a null
                // cell.
                cursor.addRow(new Object[]{String.valueOf(record.getAppInfo().getPackageName()),
                    record.getDate() != null ? Long.valueOf(record.getDate().getTime()) : Long.valueOf(-1),
                    record.getAppStartDate() != null ? Long.valueOf(record.getAppStartDate().getTime()) : Long.valueOf(-1),
                    record.getLastUsedTime() != null ? Long.valueOf(record.getLastUsedTime().getTime()) : Long.valueOf(-1),
                    record.getRunningDays(), record.getPoint()});
            }
            break;
        case 6:
            int dayType;
            int afpType;
            int requiredSize;
            // For code 6 the last path segment is the AFP type; a non-numeric segment closes the
            // cursor and makes query return null.
            cursor = new MatrixCursor(new String[]{"dayType", "startTime", "endTime", "afpType", "prob"}, 1);
            try {
                afpType = Integer.valueOf(uri.getLastPathSegment()).intValue();
            } catch (NumberFormatException e) {
                cursor.close();
                SmLogger.error("LowpowerContextProvider", e.getLocalizedMessage());
                cursor = null;
                break;
            }
            List<AfpResultRecord> resultList = this.mDatabase.getAfpResults(afpType);
            // A null result list returns the empty cursor, which has column names only.
            if (resultList == null) {
                break;
            }
            // Minimum number of analyzed days needed before results are reported
            requiredSize = 7;
            // Type 1002 needs 2 days, 1001 needs 5, and any other type 7. For example, afpType
            // 1001 with a day count of 4 gives an empty cursor, while a count of 5 returns every
            // result row.
            if (afpType == 1002) {
                requiredSize = 2;
            } else {
                if (afpType == 1001) {
                    requiredSize = 5;
                }
            }
            List<AfpStats> afpStats = this.mDatabase.getAfpStats(2101, afpType, -1);
            // Only the first stats entry's day count is compared with requiredSize; a null or
            // empty stats list also returns the empty cursor.
            if (afpStats == null || afpStats.size() <= 0) {
                SmLogger.info("LowpowerContextProvider", "afpStats is null or size is zero");
                break;
            } else if (afpStats.get(0).getDayCount() < requiredSize) {
                SmLogger.info("LowpowerContextProvider", "afpStats size is not enough, size=" + afpStats.get(0).getDayCount());
                break;
            } else {
                for (AfpResultRecord record2 : resultList) {
                    cursor.addRow(new Object[]{Integer.valueOf(record2.getDayType()), Integer.valueOf(record2.getStartTime()), Integer.valueOf(record2.getEndTime()), Integer.valueOf(record2.getAfpType()), Integer.valueOf(record2.getProb())});
                }
                break;
            }
        case 8:
            List<SleepDetectionRecord> list2;
            // A non-numeric segment closes the cursor and returns null.
            cursor = new MatrixCursor(new String[]{"isWeekend", "startTime", "endTime", "analyzedTime"}, 1);
            try {
                dayType = Integer.valueOf(uri.getLastPathSegment()).intValue();
                // A positive segment becomes 1 and is passed as true to getSleepDetectionResults,
                // while zero or a negative segment is passed as false; e.g. .../result/3 queries
                // with true and .../result/-2 with false.
                if (dayType > 0) {
                	dayType = 1;
                } else {
                	dayType = 0;
                }
            } catch (NumberFormatException e2) {
                cursor.close();
                SmLogger.error("LowpowerContextProvider", e2.getLocalizedMessage());
                cursor = null;
                break;
            }
            list2 = this.mDatabase.getSleepDetectionResults(dayType == 1 ? true : false);
            if (list2 == null) {
                break;
            }
            for (SleepDetectionRecord record3 : list2) {
                // Every record must have a non-null analyzed time, since getTime is called on it
                // without a check.
                cursor.addRow(new Object[]{Integer.valueOf(record3.isWeekend() ? 1 : 0), Long.valueOf(record3.getStartTime()), Long.valueOf(record3.getEndTime()), Long.valueOf(record3.getAnalyzedTime().getTime())});
            }
            break;
        case 11:
            // Codes 11 to 13 share one pattern: a null or empty list from the database returns the
            // empty cursor, and otherwise each record becomes one row.
            cursor = new MatrixCursor(
                    new String[]{"placeId", "packageName", "className", "execCount", "execTime", "point"}, 1);
            List<PlaceAppStatsRecord> appStatsList = this.mDatabase.getPlaceAppStats();
            if (appStatsList == null) {
                break;
            }
            if (appStatsList.size() <= 0) {
                break;
            }
            for (PlaceAppStatsRecord record4 : appStatsList) {
                cursor.addRow(new Object[]{Integer.valueOf(record4.getPlaceId()), record4.getPackageName(), record4.getClassName(), Long.valueOf(record4.getExecCount()), Long.valueOf(record4.getExecTime()), Double.valueOf(record4.getPoint())});
            }
            break;
        case 12:
            cursor = new MatrixCursor(
                    new String[]{"placeId", "settingId", "value", "changeCount", "maintenanceTime", "point"}, 1);
            List<PlaceSettingStatsRecord> settingStatsList = this.mDatabase.getPlaceSettingStats();
            if (settingStatsList == null) {
                break;
            }
            if (settingStatsList.size() <= 0) {
                break;
            }
            for (PlaceSettingStatsRecord record5 : settingStatsList) {
                cursor.addRow(new Object[]{Integer.valueOf(record5.getPlaceId()), record5.getSettingId(), Integer.valueOf(record5.getValue()), Long.valueOf(record5.getChangeCount()), Long.valueOf(record5.getMaintenanceTime()), Double.valueOf(record5.getPoint())});
            }
            break;
        case 13:
            cursor = new MatrixCursor(new String[]{"placeId", "count", "startTime"}, 1);
            List<PlaceIdStatsRecord> idStatsList = this.mDatabase.getPlaceIdStats();
            if (idStatsList == null) {
                break;
            }
            if (idStatsList.size() <= 0) {
                break;
            }
            for (PlaceIdStatsRecord record6 : idStatsList) {
                // The start time must be non-null; unlike the usage-stats branch, there is no -1
                // fallback here.
                cursor.addRow(new Object[]{Integer.valueOf(record6.getPlaceId()), Long.valueOf(record6.getCount()), Long.valueOf(record6.getStartTime().getTime())});
            }
            break;
        default:
            throw new IllegalArgumentException("Unknown uri " + uri.toString());
        }
        return cursor;
    }

    /**
     * A missing placeId becomes 0 and a missing time becomes Date(0). A ClassCastException is
     * rethrown, which ends the loop before insertPlaceIdLogs, so nothing from this call is stored.
     */
    private int insertPlaceIds(ContentValues[] values) {
        List<PlaceIdLogRecord> list = new ArrayList<PlaceIdLogRecord>();
        int count = 0;
        for (ContentValues value : values) {
            PlaceIdLogRecord record = new PlaceIdLogRecord();
            try {
                Integer placeId = value.getAsInteger("placeId");
                record.setPlaceId(placeId == null ? 0 : placeId.intValue());
                Long time = value.getAsLong("time");
                record.setTime(new Date(time == null ? 0 : time.longValue()));
            } catch (ClassCastException e) {
                SmLogger.error("LowpowerContextProvider", "Cannot insert data");
                throw e;
            }
            list.add(record);
            count++;
        }
        mDatabase.insertPlaceIdLogs(list);
        return count;
    }

    /**
     * A missing setting_id is stored as an empty string, a missing time as Date(0) and a missing
     * value as 0. As in insertPlaceIds, a ClassCastException aborts the whole batch.
     */
    private int insertSettings(ContentValues[] values) {
        List<SettingsLogRecord> list = new ArrayList<SettingsLogRecord>();
        int count = 0;
        for (ContentValues value : values) {
            SettingsLogRecord record = new SettingsLogRecord();
            try {
                String settingId = value.getAsString("setting_id");
                if (settingId == null) {
                    settingId = "";
                }
                record.setSettingId(settingId);
                Long time = value.getAsLong("time");
                record.setTime(new Date(time == null ? 0 : time.longValue()));
                Integer val = value.getAsInteger("value");
                record.setValue(val == null ? 0 : val.intValue());
            } catch (ClassCastException e) {
                SmLogger.error("LowpowerContextProvider", "Cannot insert data");
                throw e;
            }
            list.add(record);
            count++;
        }
        mDatabase.insertSettingsLogs(list);
        return count;
    }

    /**
     * Only the place-id URI (9) is handled. args[0] is parsed as the row id and placeId from
     * values is the new id; e.g. args {"12"} with placeId 4 calls updatePlaceId(12, 4). The method
     * returns 0 whatever was changed.
     */
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        switch (sUriMatcher.match(uri)) {
        case 9:
            try {
                // Without selection arguments, nothing is updated.
                if (args != null && args.length > 0) {
                    int _id = Integer.valueOf(args[0]).intValue();
                    // values must contain placeId; otherwise unboxing throws NullPointerException,
                    // which this handler does not catch.
                    int newPlaceId = values.getAsInteger("placeId").intValue();
                    mDatabase.updatePlaceId(_id, newPlaceId);
                }
                break;
            } catch (NumberFormatException e) {
                SmLogger.error("LowpowerContextProvider", e.getLocalizedMessage());
                throw e;
            }
        default:
            break;
        }
        return 0;
    }

    /**
     * Static, so it can be called without a provider instance. A null context or resolver does
     * nothing, and any exception from notifyChange is logged and swallowed.
     */
    public static void notifyUriChanged(Context context) {
        try {
            if (context != null && context.getContentResolver() != null) {
                context.getContentResolver().notifyChange(USAGE_STATS_URI, null);
            }
        } catch (Exception e) {
            SmLogger.error("LowpowerContextProvider", e.getLocalizedMessage());
        }
    }
}
