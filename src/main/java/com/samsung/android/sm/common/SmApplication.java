/*
 * Sets up process-wide services for the app. System properties are loaded in attachBaseContext
 * before the base context is attached. onCreate then starts the init service, analytics and
 * diagnostics setup, and a registration service, but only when the process name matches the
 * package name, so other processes of the app skip that work. A settings observer is built on the
 * main looper when the object is constructed. Under memory pressure, the icon cache and SQLite
 * memory are released in two tiers.
 */
package com.samsung.android.sm.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.compat.DcFeatureConfig;
import app.dashboard.SettingsChangeObserver;
import app.logging2.DiagMonInitializer;
import app.logging2.SALogger;
import process.ProcessCheck;
import app.util.AppIconCache;
import app.util.SmUtils;

import com.samsung.android.util.SemLog;

public class SmApplication extends Application implements ProcessCheck {
    public final DcFeatureConfig contextHelper = new DcFeatureConfig();

    public SmApplication() {
        new SettingsChangeObserver(this,new Handler(Looper.getMainLooper()),17);
    }

    /**
     * Compares the running process name with the package name, ignoring case; a null name counts
     * as not main.
     */
    public final boolean isMainProcess() {
        String processName = Application.getProcessName();
        Log.i("SmApplication", "current process is " + (processName == null ? "null" : processName));
        return processName != null && processName.equalsIgnoreCase(getPackageName());
    }

    @Override
    public final void attachBaseContext(Context context) {
        SemLog.i("SmApplication", "attachBaseContext");
        // The properties are read from the passed context because this object's own base context
        // is not attached until the super call below.
        DcFeatureConfig.initSystemProperties(context);
        SemLog.i("SmApplication", "attachBaseContext e");
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("SmApplication", "onCreate s");
        if (isMainProcess()) {
            Log.i("SmApplication", "initializeApplication");
            SmUtils.startInitService(this.getApplicationContext(), true);
            SALogger.initSALog(this);
            DiagMonInitializer.initialize(this);
            if (getContentResolver() != null) {
                isMainProcess();
            }
            // Setting the package makes this an explicit intent, which the platform requires for
            // startService.
            Intent intent = new Intent("com.samsung.android.sm.external.service.action.REGISTER_SERVICE");
            intent.setPackage(getPackageName());
            startService(intent);
        }
        Log.i("SmApplication", "onCreate e");
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        Log.w("SmApplication", "onTrimMemory : " + level);

        // TRIM_MEMORY_UI_HIDDEN (20) is below TRIM_MEMORY_BACKGROUND (40), so a hidden UI clears
        // only icons, while background and higher levels also release SQLite memory.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            new AppIconCache(getApplicationContext()).clearIconCache();
        }

        if (level >= TRIM_MEMORY_BACKGROUND) {
            SQLiteDatabase.releaseMemory();
        }
    }
}
