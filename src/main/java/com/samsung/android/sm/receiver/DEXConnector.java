/*
 * Content provider used only for its lifecycle. onCreate registers a receiver for the desktop-mode
 * enter and exit broadcasts, and every data method returns null or 0. killAlreTo does not run its
 * work inline: it posts a KillAlreToTask to a Handler, so the task runs later on the calling
 * thread's looper.
 */
package com.samsung.android.sm.receiver;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;
import com.samsung.android.compat.SemUiModeManager;

public class DEXConnector extends ContentProvider {
    public static final String TAG = DEXConnector.class.getSimpleName();
    BroadcastReceiver uiModeReceiver = new DexUeventReceiver(this);

    @SuppressLint({"NewApi"})
    synchronized void killAlreTo(Context context) {
        SemLog.i(TAG, "kill AlreTo by DEX uevent");
        // new Handler() binds to the current thread's looper, so the caller must be on a thread
        // that has one.
        new Handler().post(new KillAlreToTask(this, context));
    }

    public boolean onCreate() {
        SemLog.i(TAG, "onCreate");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SemUiModeManager.SEM_ACTION_ENTER_KNOX_DESKTOP_MODE);
        intentFilter.addAction(SemUiModeManager.SEM_ACTION_EXIT_KNOX_DESKTOP_MODE);
        // The receiver stays registered after onCreate returns, so it hears these broadcasts while
        // this process runs.
        getContext().registerReceiver(this.uiModeReceiver, intentFilter);
        return true;
    }

    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public String getType(Uri uri) {
        return null;
    }

    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
