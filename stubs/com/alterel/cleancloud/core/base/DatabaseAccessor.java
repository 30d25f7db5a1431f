// Stand-in for the cleaning SDK's shared database access: open, hold and release one connection.
package com.alterel.cleancloud.core.base;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseAccessor {
    SQLiteDatabase openDatabase();

    SQLiteDatabase openWritableDatabase();

    SQLiteDatabase currentDatabase();

    void acquire();

    void release();

    void releaseAll();
}
