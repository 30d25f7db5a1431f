/*
 * Content provider used only for its onCreate hook: when the process creates it, it starts a
 * background task holding a new IafdDbManager. Every data operation and getType throws
 * IllegalArgumentException, so any resolver call against it fails.
 */
package com.samsung.android.sm.iafd;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.dc.iafd.IafdDbManager;

import app.care.background.TaskRunnable;

public class InitializationProvider extends ContentProvider {

    @Override
    public final int delete(Uri uri, String where, String[] whereArgs) {
        throw new IllegalArgumentException("not support");
    }

    @Override
    public final String getType(Uri uri) {
        throw new IllegalArgumentException("not support");
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        throw new IllegalArgumentException("not support");
    }

    @Override
    public final boolean onCreate() {
        Log.i(InitializationProvider.class.getName(), "doInit");
        IafdDbManager dbManager = new IafdDbManager(getContext());
        // A plain thread lets onCreate return on the main thread during process start without
        // waiting for database work.
        new Thread(new TaskRunnable(17, dbManager)).start();
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalArgumentException("not support");
    }

    @Override
    public final int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        throw new IllegalArgumentException("not support");
    }
}
