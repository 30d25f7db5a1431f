package com.samsung.android.sm.database.lowpowercontext;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Turns the app usage log into the daily app statistics (statsType 1101 of stats_daily_app, which
 * the provider serves as its usage stats): for each app its first use, last use and the number of
 * days it ran, and as point the share of days since its first use on which it ran. An analysis
 * runs at most once a day unless forced.
 */
public final class ContextAnalyzer {
    private static final String TAG = "ContextAnalyzer";
    private static final long DAY = 86400000L;
    private static final int USAGE_STATS = 1101;
    private static ContextAnalyzer sInstance;

    private final Context context;
    private final SharedPreferences prefs;
    private final LowpowerContextDatabase.DatabaseInstance database;

    private ContextAnalyzer(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("lowpowercontext", Context.MODE_PRIVATE);
        this.database = LowpowerContextDatabase.DatabaseInstance.getInstance(context);
    }

    public static synchronized ContextAnalyzer getInstance(Context context) {
        if (sInstance == null && context != null) {
            sInstance = new ContextAnalyzer(context.getApplicationContext());
        }
        return sInstance;
    }

    /** True when the last analysis is a day old or there was none. */
    public boolean isAnalysisConditionMet() {
        return System.currentTimeMillis() - prefs.getLong("last_analysis_time", 0L) >= DAY;
    }

    /** Analyzes the given apps, or every app of the usage log when none is given. */
    public synchronized void startAnalysis(Set<String> packages) {
        SQLiteDatabase db = database.getWritableDatabase();
        Collection<String> targets = packages.isEmpty() ? loggedPackages(db) : packages;
        analyzeAll(db, targets);
        prefs.edit().putLong("last_analysis_time", System.currentTimeMillis()).apply();
        SmLogger.info(TAG, "analyzed " + targets.size() + " apps");
        LowpowerContextProvider.notifyUriChanged(context);
    }

    /** Works out one app's statistics again, outside the daily analysis. */
    synchronized void reanalyze(String packageName) {
        analyzeAll(database.getWritableDatabase(), Collections.singletonList(packageName));
        LowpowerContextProvider.notifyUriChanged(context);
    }

    private static void analyzeAll(SQLiteDatabase db, Collection<String> targets) {
        long now = System.currentTimeMillis();
        db.beginTransaction();
        try {
            for (String packageName : targets) {
                analyze(db, packageName, now);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static List<String> loggedPackages(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.query(true, "log_app_usage", new String[]{"packageName"}, "packageName IS NOT NULL",
                null, null, null, null, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    private static void analyze(SQLiteDatabase db, String packageName, long now) {
        long first;
        long last;
        int runningDays;
        try (Cursor c = db.rawQuery("SELECT MIN(startTime), MAX(COALESCE(endTime, startTime)),"
                + " COUNT(DISTINCT startTime / " + DAY + ") FROM log_app_usage WHERE packageName=?",
                new String[]{packageName})) {
            if (!c.moveToFirst() || c.isNull(0)) {
                return;
            }
            first = c.getLong(0);
            last = c.getLong(1);
            runningDays = c.getInt(2);
        }
        long days = (now - first) / DAY + 1;
        ContentValues values = new ContentValues();
        values.put("statsType", USAGE_STATS);
        values.put("packageName", packageName);
        values.put("date", now);
        values.put("app_start_date", first);
        values.put("last_used_time", last);
        values.put("running_days", runningDays);
        values.put("point", days > 0 ? Math.min(1.0d, (double) runningDays / days) : 0.0d);
        db.delete("stats_daily_app", "statsType=? AND packageName=?", new String[]{String.valueOf(USAGE_STATS), packageName});
        db.insert("stats_daily_app", null, values);
    }
}
