/*
 * Exposes two SQLite tables, IAFD_TB and ThirdAppError, through a content provider. Each data
 * method first maps the URI to a table name with getTableName, then hands the call to a database
 * from the IafdDbHelper singleton. Writes use the writable database and queries use the readable
 * one. getType reports a directory MIME type for each table, and dump prints the library version.
 */
package com.samsung.android.sm.iafd.database;

import app.format.FormatUtils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import dbhelper.IafdDbHelper;

public class IafdProvider extends ContentProvider {
    /**
     * Built with -1, so a URI that matches neither path returns -1; getTableName and getType turn
     * that into IllegalArgumentException.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);

    static {
        uriMatcher.addURI("com.samsung.android.sm.iafd", "IAFD_TB", 1015);
        uriMatcher.addURI("com.samsung.android.sm.iafd", "ThirdAppError", 1020);
    }

    /**
     * Every data method calls this first, so an unsupported URI fails before any database is
     * opened. For example, path IAFD_TB under the com.samsung.android.sm.iafd authority matches
     * 1015 and gives "IAFD_TB", ThirdAppError matches 1020, and any other path throws.
     */
    public static String getTableName(Uri uri) {
        String tableName;
        int match = uriMatcher.match(uri);
        if (match == 1015) {
            tableName = "IAFD_TB";
        } else if (match != 1020) {
            throw new IllegalArgumentException(FormatUtils.concatUriString(uri, "unsupport Uri "));
        } else {
            tableName = "ThirdAppError";
        }
        return tableName;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        String tableName = getTableName(uri);
        SQLiteDatabase database = getDatabase(true);
        // The whole batch shares one transaction: only setTransactionSuccessful before
        // endTransaction commits it, so an exception from any insert rolls back every row already
        // written and propagates to the caller.
        database.beginTransaction();
        int count;
        try {
            // An empty array commits an empty transaction and returns 0. A row that insert
            // refuses (-1) is left out and not counted; the other rows are kept.
            int length = valuesArray.length;
            count = 0;
            for (int index = 0; index < length; index++) {
                if (database.insert(tableName, null, valuesArray[index]) != -1) {
                    count++;
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        com.samsung.android.rubin.sdk.module.fence.a_2.q(count, "numberInsert ", IafdProvider.class.getName());
        return count;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        // A null selection deletes every row of the table; the return value is the number of rows
        // removed.
        return getDatabase(true).delete(tableName, selection, selectionArgs);
    }

    @Override
    public final void dump(FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        printWriter.println("----------------------iafdlib----------------------");
        printWriter.println("iafdlibVersion: 3.0.2");
    }

    @Override
    public final String getType(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match == 1015) {
            return "vnd.android.cursor.dir/IAFD_TB";
        }
        if (match == 1020) {
            return "vnd.android.cursor.dir/ThirdAppError";
        }
        throw new IllegalArgumentException("no support Uri");
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        String tableName = getTableName(uri);
        // SQLiteDatabase.insert returns -1 when the row is refused, so the returned URI then ends
        // in -1 rather than being null.
        return ContentUris.withAppendedId(uri, getDatabase(true).insert(tableName, (String) null, contentValues));
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = getTableName(uri);
        // No grouping or having clause is applied, and reads go through the readable database.
        return getDatabase(false).query(tableName, projection, selection, selectionArgs, (String) null, (String) null, sortOrder);
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        return getDatabase(true).update(tableName, contentValues, selection, selectionArgs);
    }

    /**
     * Fetches the helper on each call through getInstance with the provider's context.
     */
    public final SQLiteDatabase getDatabase(boolean writable) {
        return !writable ? IafdDbHelper.getInstance(getContext()).getReadableDatabase() : IafdDbHelper.getInstance(getContext()).getWritableDatabase();
    }
}
