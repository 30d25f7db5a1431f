/*
 * A SQLite helper for the residual_rep table, which is kept unique on querymd5, with one instance
 * per database path supplied by DbInstanceRegistry. onCreate builds the table and then calls
 * ensureIndexes, which runs createIndexes unless the base class is read-only. Each
 * getWritableDatabase in the base also re-runs createIndexes inside a transaction, so the index
 * statement must be repeatable.
 */
package com.alterel.cleancloud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alterel.cleancloud.core.base.CleanCloudDbOpenHelper;
import com.alterel.cleancloud.core.base.DbInstanceRegistry;

public class CleanCloudStatisticsDbHelper extends CleanCloudDbOpenHelper {
    static DbInstanceRegistry instances = new DbInstanceRegistry(
            CleanCloudStatisticsDbHelper.class);
    
    /**
     * Raising this makes the base onUpgrade drop all tables and run onCreate again, which discards
     * stored rows.
     */
    final static int DB_VERSION = 1;

    public CleanCloudStatisticsDbHelper(Context context, String name) {
        super(context, name, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists residual_rep (_id  INTEGER PRIMARY KEY AUTOINCREMENT, querymd5 CHAR(32), type INTEGER DEFAULT 0 );");
        ensureIndexes(db);
    }

    @Override
    protected void createIndexes(SQLiteDatabase db) {
        // "if not exists" lets this run on every writable open without failing. The unique index
        // also rejects a second row with the same querymd5.
        db.execSQL("CREATE UNIQUE INDEX if not exists queryindex on residual_rep(querymd5);");
    }
    
    public static boolean isAvailable(Context context) {
        return instances.isAvailable(context.getApplicationContext());
    }
    
    public static CleanCloudStatisticsDbHelper getInstance(String dbPath) {
        return (CleanCloudStatisticsDbHelper)instances.getInstance(dbPath);
    }
}
