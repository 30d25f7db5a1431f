// Stand-in for the assistant SDK's provider through which the assistant reaches the app's action
// handlers. Its shared state: u the lock, c the handlers by action id, v the action id being waited
// for, d whether initialisation was released, t whether an action is running. On this device no
// assistant queries it, so it serves no rows.
package com.samsung.android.sdk.bixby2.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

public class CapsuleProvider extends ContentProvider {
    public static final Object u = new Object();
    public static final HashMap<String, Object> c = new HashMap<>();
    public static volatile String v;
    public static volatile boolean d;
    public static volatile boolean t;

    @Override
    public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
