/*
 * Writes app state into the writer passed to dump and then stops itself. The other lifecycle
 * callbacks only log, binding yields no interface, and starts are not sticky, so the service lives
 * only until it is dumped.
 */
package com.samsung.android.sm.external.dump;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.backup.SupportUtils;

public class DcDumpService extends Service {
    public DcDumpService() {
        Log.i("DC.DumpService", "Constructor");
    }

    @Override // android.app.Service
    public final void dump(FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        Log.i("DC.DumpService", "dump");
        // An exception from the state dump is logged as a warning instead of being thrown, so the
        // dump call still returns and stopSelf still runs.
        try {
            SupportUtils.dumpSmState(getApplicationContext(), printWriter);
        } catch (Exception e) {
            Log.w("DcDumpService", "error", e);
        }
        stopSelf();
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        Log.i("DC.DumpService", "onBind");
        // Null means clients get no binder, so the service can be started but not bound.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        Log.i("DC.DumpService", "onCreate");
    }

    /**
     * START_NOT_STICKY: the system does not recreate the service after it is killed.
     */
    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int i, int i2) {
        Log.i("DC.DumpService", "onStartCommand");
        return Service.START_NOT_STICKY;
    }
}
