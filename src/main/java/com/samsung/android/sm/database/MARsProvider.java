/*
 * Serves six tables through one content provider under the authority com.samsung.android.sm.mars;
 * the matcher turns each path into a code, and every method turns that code into the table of the
 * same name. onCreate takes the database helper from MarsDatabase.getInstance, and each data
 * method first checks it, returning -1 or null when it is missing. An unknown URI throws
 * IllegalArgumentException in all of them. insert and update always notify observers of the URI,
 * delete only when rows were removed, and query registers that URI on its cursor.
 */
package com.samsung.android.sm.database;

import text.Strings;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.elrifen.MarsDatabase;

public class MARsProvider extends ContentProvider {
    public static final UriMatcher uriMatcher;
    /**
     * Set in onCreate; delete, insert, query and update send their change notices through it,
     * while bulkInsert uses getContext().
     */
    public Context context;
    public MarsDatabase dbHelper;

    static {
        // NO_MATCH is the root code. Codes 1 to 6 are used by every switch below, so a new
        // path needs a case in each method.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the bare table paths are registered, with no id segment, so a URI such as
        // ".../MARs_Policy/7" as returned by insert gives NO_MATCH and every method throws on it.
        uriMatcher = matcher;
        matcher.addURI("com.samsung.android.sm.mars", "MARs_Policy", 1);
        matcher.addURI("com.samsung.android.sm.mars", "MARs_ExcludeTarget", 2);
        matcher.addURI("com.samsung.android.sm.mars", "MARs_AutoRunParameter", 3);
        matcher.addURI("com.samsung.android.sm.mars", "MARs_IsCurrentImportant", 4);
        matcher.addURI("com.samsung.android.sm.mars", "MARs_AdjustRestriction", 5);
        matcher.addURI("com.samsung.android.sm.mars", "MARs_Settings", 6);
    }

    @Override
    public final int bulkInsert(Uri uri, ContentValues[] rows) {
        // Each row goes through insert inside one transaction; SQLiteOpenHelper hands back the
        // same open database each time, so those inserts join it. If a row's URI is unknown,
        // insert throws, the finally block ends the transaction without success, and all rows are
        // rolled back. The result counts only rows whose insert returned a URI, so for three rows
        // with one failing it is 2.
        int count;
        SemLog.i("MARsProvider", "bulkInsert Uri : " + uri);
        SQLiteOpenHelper helper = this.dbHelper;
        if (helper == null) {
            Log.w("MARsProvider", "no helper instance");
            return -1;
        }
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        try {
            count = 0;
            for (ContentValues values : rows) {
                if (insert(uri, values) != null) {
                    count++;
                }
            }
            database.setTransactionSuccessful();
            // This comes on top of the notice insert already sends for each row, so observers get
            // one notice per inserted row plus one more.
            getContext().getContentResolver().notifyChange(uri, null);
        } finally {
            database.endTransaction();
        }
        return count;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        SemLog.d("MARsProvider", "delete uri = " + uri.toString());
        SQLiteOpenHelper helper = this.dbHelper;
        if (helper == null) {
            Log.w("MARsProvider", "no helper instance");
            return -1;
        }
        SQLiteDatabase database = helper.getWritableDatabase();
        int deleted;
        switch (uriMatcher.match(uri)) {
            case 1:
                deleted = database.delete("MARs_Policy", selection, selectionArgs);
                break;
            case 2:
                deleted = database.delete("MARs_ExcludeTarget", selection, selectionArgs);
                break;
            case 3:
                deleted = database.delete("MARs_AutoRunParameter", selection, selectionArgs);
                break;
            case 4:
                deleted = database.delete("MARs_IsCurrentImportant", selection, selectionArgs);
                break;
            case 5:
                deleted = database.delete("MARs_AdjustRestriction", selection, selectionArgs);
                break;
            case 6:
                deleted = database.delete("MARs_Settings", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(Strings.concat("Unknown URI: ", uri));
        }
        // Observers are told only when something was removed, unlike update.
        if (deleted > 0) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return deleted;
    }

    @Override
    public final String getType(Uri uri) {
        SemLog.d("MARsProvider", "getType uri = " + uri.toString());
        switch(uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/MARs_Policy";
            case 2:
                return "vnd.android.cursor.dir/MARs_ExcludeTarget";
            case 3:
                return "vnd.android.cursor.dir/MARs_AutoRunParameter";
            case 4:
                return "vnd.android.cursor.dir/MARs_IsCurrentImportant";
            case 5:
                return "vnd.android.cursor.dir/MARs_AdjustRestriction";
            case 6:
                return "vnd.android.cursor.dir/MARs_Settings";
            default:
                throw new IllegalArgumentException(Strings.concat("Unknown URI: ", uri));
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        SemLog.d("MARsProvider", "insert uri = " + uri.toString());
        SQLiteOpenHelper helper = this.dbHelper;
        if (helper == null) {
            Log.w("MARsProvider", "no helper instance");
            return null;
        }
        SQLiteDatabase database = helper.getWritableDatabase();
        long rowId;
        switch (uriMatcher.match(uri)) {
            case 1:
                rowId = database.insert("MARs_Policy", null, values);
                break;
            case 2:
                rowId = database.insert("MARs_ExcludeTarget", null, values);
                break;
            case 3:
                rowId = database.insert("MARs_AutoRunParameter", null, values);
                break;
            case 4:
                rowId = database.insert("MARs_IsCurrentImportant", null, values);
                break;
            case 5:
                rowId = database.insert("MARs_AdjustRestriction", null, values);
                break;
            case 6:
                rowId = database.insert("MARs_Settings", null, values);
                break;
            default:
                throw new IllegalArgumentException(Strings.concat("Unknown URI: ", uri));
        }
        // SQLiteDatabase.insert returns -1 on failure; such a row yields null, so bulkInsert does
        // not count it.
        if (rowId == -1) {
            return null;
        }
        Uri insertedUri = ContentUris.withAppendedId(uri, rowId);
        this.context.getContentResolver().notifyChange(uri, null);
        return insertedUri;
    }

    @Override
    public final boolean onCreate() {
        this.dbHelper = MarsDatabase.getInstance(getContext());
        this.context = getContext();
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SemLog.d("MARsProvider", "query uri = " + uri.toString());
        SQLiteOpenHelper helper = this.dbHelper;
        if (helper == null) {
            Log.w("MARsProvider", "no helper instance");
            return null;
        }
        SQLiteDatabase database = helper.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 1:
                builder.setTables("MARs_Policy");
                break;
            case 2:
                builder.setTables("MARs_ExcludeTarget");
                break;
            case 3:
                builder.setTables("MARs_AutoRunParameter");
                break;
            case 4:
                builder.setTables("MARs_IsCurrentImportant");
                break;
            case 5:
                builder.setTables("MARs_AdjustRestriction");
                break;
            case 6:
                builder.setTables("MARs_Settings");
                break;
            default:
                throw new IllegalArgumentException(Strings.concat("Unknown URI: ", uri));
        }
        Cursor cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
        if (cursor != null) {
            // Ties the cursor to the table URI, so the notices sent by insert, update and delete
            // for that URI reach its observers.
            cursor.setNotificationUri(this.context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SemLog.d("MARsProvider", "update uri = " + uri.toString());
        SQLiteOpenHelper helper = this.dbHelper;
        if (helper == null) {
            Log.w("MARsProvider", "no helper instance");
            return -1;
        }
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        int updated;
        switch (uriMatcher.match(uri)) {
            case 1:
                updated = writableDatabase.update("MARs_Policy", values, selection, selectionArgs);
                break;
            case 2:
                updated = writableDatabase.update("MARs_ExcludeTarget", values, selection, selectionArgs);
                break;
            case 3:
                updated = writableDatabase.update("MARs_AutoRunParameter", values, selection, selectionArgs);
                break;
            case 4:
                updated = writableDatabase.update("MARs_IsCurrentImportant", values, selection, selectionArgs);
                break;
            case 5:
                updated = writableDatabase.update("MARs_AdjustRestriction", values, selection, selectionArgs);
                break;
            case 6:
                updated = writableDatabase.update("MARs_Settings", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(Strings.concat("Unknown URI: ", uri));
        }
        this.context.getContentResolver().notifyChange(uri, null);
        return updated;
    }
}
