/*
 * A content provider that serves no data: query, getType and insert return null, and delete and
 * update return 0. Its purpose is to register a receiver for DEX connect and disconnect broadcasts
 * as soon as the provider is created. That receiver is built with a reference to this provider,
 * and killAlreTo posts a FinishAlreToTask onto a Handler.
 */
package com.samsung.android.sm.external.receiver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;


import platform.ButtonStateUtils;

import app.dex.DexDisplayReceiver;
import app.dex.FinishAlreToTask;

public class DEXConnector extends ContentProvider {
    public static final int ZERO_VALUE = 0;
    /**
     * Created at construction with a reference to this provider; it is registered only later, in
     * onCreate.
     */
    public final DexDisplayReceiver receiver = new DexDisplayReceiver(this);

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final boolean onCreate() {
        SemLog.i("DEXConnector", "onCreate");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ButtonStateUtils.getDexConnectAction());
        intentFilter.addAction(ButtonStateUtils.getDexDisconnectAction());
        Context context = getContext();
        // Registered as exported, so the connect and disconnect broadcasts can come from outside
        // this app. getContext() is non-null once onCreate runs.
        context.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_EXPORTED);
        return true;
    }

    /**
     * Synchronized on this provider. new Handler() binds to the calling thread's Looper, so the
     * caller's thread must have one, and the task runs later on that thread.
     */
    public final synchronized void killAlreTo(Context context) {
        SemLog.i("DEXConnector", "kill AlreTo by DEX uevent");
        new Handler().post(new FinishAlreToTask(context));
    }
}
