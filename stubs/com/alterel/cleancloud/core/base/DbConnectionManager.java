// Stand-in for the cleaning SDK's connection counter: one open database per helper, closed when
// the last user releases it.
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbConnectionManager {
    private final String name;
    private SQLiteDatabase db;
    private int users;

    public DbConnectionManager(Context context, String name) {
        this.name = name;
    }

    public synchronized SQLiteDatabase openDatabase(SQLiteOpenHelper helper) {
        if (db == null || !db.isOpen()) {
            db = helper.getReadableDatabase();
        }
        return db;
    }

    public synchronized SQLiteDatabase openWritableDatabase(SQLiteOpenHelper helper) {
        if (db == null || !db.isOpen() || db.isReadOnly()) {
            db = helper.getWritableDatabase();
        }
        return db;
    }

    public synchronized SQLiteDatabase currentDatabase() {
        return db;
    }

    public synchronized void acquire(SQLiteOpenHelper helper) {
        users++;
    }

    public synchronized void release(SQLiteOpenHelper helper) {
        if (users > 0 && --users == 0) {
            releaseAll(helper);
        }
    }

    public synchronized void releaseAll(SQLiteOpenHelper helper) {
        users = 0;
        helper.close();
        db = null;
    }
}
