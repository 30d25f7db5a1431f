package com.samsung.android.sm.database.lowpowercontext;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.AfpResultRecord;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.AfpStats;
import com.samsung.android.sm.database.lowpowercontext.LowpowerContextEntities.AppInfo;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The low-power context store: one table a log the provider writes, and one a statistic it reads.
 * Times are kept as epoch milliseconds.
 */
public class LowpowerContextDatabase {
    private DatabaseInstance mInstance;

    /** The one open helper of the store's database file. */
    public static class DatabaseInstance extends SQLiteOpenHelper {
        private static DatabaseInstance sInstance;

        private DatabaseInstance(Context context) {
            super(context, "lowpowercontext.db", null, 1);
        }

        public static synchronized DatabaseInstance getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new DatabaseInstance(context.getApplicationContext());
            }
            return sInstance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS log_app_usage (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " packageName TEXT, className TEXT, startTime INTEGER, endTime INTEGER, uploaded INTEGER,"
                    + " locationId TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS log_service_running (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " packageName TEXT, capturedTime INTEGER, uploaded INTEGER, totalPss INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS log_notification (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " packageName TEXT, postedDate INTEGER, postedCount INTEGER, clearable INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS log_screen_state (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " time INTEGER, screenState INTEGER, userPresent INTEGER, useKeyGuard INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS log_place_id (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " placeId INTEGER, time INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS log_settings (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " setting_id TEXT, time INTEGER, value INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS stats_daily_app (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " statsType INTEGER, packageName TEXT, date INTEGER, app_start_date INTEGER,"
                    + " last_used_time INTEGER, running_days INTEGER, point REAL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS afp_result (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " dayType INTEGER, startTime INTEGER, endTime INTEGER, afpType INTEGER, prob INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS afp_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " statsType INTEGER, afpType INTEGER, dayType INTEGER, dayCount INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS sleep_detection (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " isWeekend INTEGER, startTime INTEGER, endTime INTEGER, analyzedTime INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS place_app_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " placeId INTEGER, packageName TEXT, className TEXT, execCount INTEGER, execTime INTEGER,"
                    + " point REAL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS place_setting_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " placeId INTEGER, settingId TEXT, value INTEGER, changeCount INTEGER, maintenanceTime INTEGER,"
                    + " point REAL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS place_id_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " placeId INTEGER, count INTEGER, startTime INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }

    public void setDatabase(DatabaseInstance instance) {
        this.mInstance = instance;
    }

    /** Opens the database, creating its tables on first use. */
    public void initialize() {
        mInstance.getWritableDatabase();
    }

    private static Long time(Date date) {
        return date == null ? null : Long.valueOf(date.getTime());
    }

    private static Date date(Cursor c, int column) {
        return c.isNull(column) ? null : new Date(c.getLong(column));
    }

    private void insertAll(String table, List<ContentValues> rows) {
        SQLiteDatabase db = mInstance.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                db.insert(table, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertAppUsageLogs(List<AppUsageLogRecord> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (AppUsageLogRecord r : records) {
            ContentValues v = new ContentValues();
            v.put("packageName", r.getPackageName());
            v.put("className", r.getClassName());
            v.put("startTime", time(r.getStartTime()));
            v.put("endTime", time(r.getEndTime()));
            v.put("uploaded", r.getUploaded());
            v.put("locationId", r.getLocationId());
            rows.add(v);
        }
        insertAll("log_app_usage", rows);
    }

    public void insertServiceRunningLogs(List<ServiceRunningRecord> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (ServiceRunningRecord r : records) {
            ContentValues v = new ContentValues();
            v.put("packageName", r.getPackageName());
            v.put("capturedTime", time(r.getCapturedTime()));
            v.put("uploaded", r.getUploaded());
            v.put("totalPss", r.getTotalPss());
            rows.add(v);
        }
        insertAll("log_service_running", rows);
    }

    public void insertNotificationLogs(List<NotificationRecord> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (NotificationRecord r : records) {
            ContentValues v = new ContentValues();
            v.put("packageName", r.getPackageName());
            v.put("postedDate", time(r.getPostedDate()));
            v.put("postedCount", r.getPostedCount());
            v.put("clearable", r.getClearable());
            rows.add(v);
        }
        insertAll("log_notification", rows);
    }

    public void insertScreenStateLogs(List<ScreenStateRecord> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (ScreenStateRecord r : records) {
            ContentValues v = new ContentValues();
            v.put("time", time(r.getTime()));
            v.put("screenState", r.getScreenState() ? 1 : 0);
            v.put("userPresent", r.getUserPresent() ? 1 : 0);
            v.put("useKeyGuard", r.getUseKeyGuard() ? 1 : 0);
            rows.add(v);
        }
        insertAll("log_screen_state", rows);
    }

    public void insertPlaceIdLogs(List<PlaceIdLogRecord> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (PlaceIdLogRecord r : records) {
            ContentValues v = new ContentValues();
            v.put("placeId", r.getPlaceId());
            v.put("time", time(r.getTime()));
            rows.add(v);
        }
        insertAll("log_place_id", rows);
    }

    public void insertSettingsLogs(List<SettingsLogRecord> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (SettingsLogRecord r : records) {
            ContentValues v = new ContentValues();
            v.put("setting_id", r.getSettingId());
            v.put("time", time(r.getTime()));
            v.put("value", r.getValue());
            rows.add(v);
        }
        insertAll("log_settings", rows);
    }

    /** Moves the place log row with the given id to another place. */
    public void updatePlaceId(int id, int placeId) {
        ContentValues v = new ContentValues();
        v.put("placeId", placeId);
        mInstance.getWritableDatabase().update("log_place_id", v, "_id=?", new String[]{String.valueOf(id)});
    }

    /** The latest capture time of the running-service log, 0 when it is empty. */
    public long getLastServiceRunningTime() {
        try (Cursor c = mInstance.getReadableDatabase().rawQuery(
                "SELECT MAX(capturedTime) FROM log_service_running", null)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0L;
        }
    }

    public List<DailyAppStats> getUsageStats(int statsType) {
        List<DailyAppStats> list = new ArrayList<>();
        try (Cursor c = mInstance.getReadableDatabase().query("stats_daily_app",
                new String[]{"packageName", "date", "app_start_date", "last_used_time", "running_days", "point"},
                "statsType=?", new String[]{String.valueOf(statsType)}, null, null, "_id")) {
            while (c.moveToNext()) {
                DailyAppStats s = new DailyAppStats();
                s.setAppInfo(new AppInfo(c.getString(0)));
                s.setDate(date(c, 1));
                s.setAppStartDate(date(c, 2));
                s.setLastUsedTime(date(c, 3));
                s.setRunningDays(c.getInt(4));
                s.setPoint(c.getDouble(5));
                list.add(s);
            }
        }
        return list;
    }

    public List<AfpResultRecord> getAfpResults(int afpType) {
        List<AfpResultRecord> list = new ArrayList<>();
        try (Cursor c = mInstance.getReadableDatabase().query("afp_result",
                new String[]{"dayType", "startTime", "endTime", "afpType", "prob"},
                "afpType=?", new String[]{String.valueOf(afpType)}, null, null, "_id")) {
            while (c.moveToNext()) {
                AfpResultRecord r = new AfpResultRecord();
                r.setDayType(c.getInt(0));
                r.setStartTime(c.getInt(1));
                r.setEndTime(c.getInt(2));
                r.setAfpType(c.getInt(3));
                r.setProb(c.getInt(4));
                list.add(r);
            }
        }
        return list;
    }

    /** Statistics of a type and prediction type; a day type of -1 takes every day type. */
    public List<AfpStats> getAfpStats(int statsType, int afpType, int dayType) {
        List<AfpStats> list = new ArrayList<>();
        String selection = "statsType=? AND afpType=?";
        String[] args = new String[]{String.valueOf(statsType), String.valueOf(afpType)};
        if (dayType != -1) {
            selection += " AND dayType=?";
            args = new String[]{String.valueOf(statsType), String.valueOf(afpType), String.valueOf(dayType)};
        }
        try (Cursor c = mInstance.getReadableDatabase().query("afp_stats",
                new String[]{"statsType", "afpType", "dayType", "dayCount"}, selection, args, null, null, "_id")) {
            while (c.moveToNext()) {
                AfpStats s = new AfpStats();
                s.setStatsType(c.getInt(0));
                s.setAfpType(c.getInt(1));
                s.setDayType(c.getInt(2));
                s.setDayCount(c.getInt(3));
                list.add(s);
            }
        }
        return list;
    }

    public List<SleepDetectionRecord> getSleepDetectionResults(boolean weekend) {
        List<SleepDetectionRecord> list = new ArrayList<>();
        try (Cursor c = mInstance.getReadableDatabase().query("sleep_detection",
                new String[]{"isWeekend", "startTime", "endTime", "analyzedTime"},
                "isWeekend=?", new String[]{weekend ? "1" : "0"}, null, null, "_id")) {
            while (c.moveToNext()) {
                SleepDetectionRecord r = new SleepDetectionRecord();
                r.setWeekend(c.getInt(0) != 0);
                r.setStartTime(c.getLong(1));
                r.setEndTime(c.getLong(2));
                r.setAnalyzedTime(new Date(c.getLong(3)));
                list.add(r);
            }
        }
        return list;
    }

    public List<PlaceAppStatsRecord> getPlaceAppStats() {
        List<PlaceAppStatsRecord> list = new ArrayList<>();
        try (Cursor c = mInstance.getReadableDatabase().query("place_app_stats",
                new String[]{"placeId", "packageName", "className", "execCount", "execTime", "point"},
                null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                PlaceAppStatsRecord r = new PlaceAppStatsRecord();
                r.setPlaceId(c.getInt(0));
                r.setPackageName(c.getString(1));
                r.setClassName(c.getString(2));
                r.setExecCount(c.getLong(3));
                r.setExecTime(c.getLong(4));
                r.setPoint(c.getDouble(5));
                list.add(r);
            }
        }
        return list;
    }

    public List<PlaceSettingStatsRecord> getPlaceSettingStats() {
        List<PlaceSettingStatsRecord> list = new ArrayList<>();
        try (Cursor c = mInstance.getReadableDatabase().query("place_setting_stats",
                new String[]{"placeId", "settingId", "value", "changeCount", "maintenanceTime", "point"},
                null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                PlaceSettingStatsRecord r = new PlaceSettingStatsRecord();
                r.setPlaceId(c.getInt(0));
                r.setSettingId(c.getString(1));
                r.setValue(c.getInt(2));
                r.setChangeCount(c.getLong(3));
                r.setMaintenanceTime(c.getLong(4));
                r.setPoint(c.getDouble(5));
                list.add(r);
            }
        }
        return list;
    }

    public List<PlaceIdStatsRecord> getPlaceIdStats() {
        List<PlaceIdStatsRecord> list = new ArrayList<>();
        try (Cursor c = mInstance.getReadableDatabase().query("place_id_stats",
                new String[]{"placeId", "count", "startTime"}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                PlaceIdStatsRecord r = new PlaceIdStatsRecord();
                r.setPlaceId(c.getInt(0));
                r.setCount(c.getLong(1));
                r.setStartTime(new Date(c.getLong(2)));
                list.add(r);
            }
        }
        return list;
    }
}
