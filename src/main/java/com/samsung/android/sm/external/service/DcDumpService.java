/*
 * A service whose dump hook writes output built from two readable databases to the supplied writer
 * and then stops itself; it refuses binding.
 */
package com.samsung.android.sm.external.service;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.sm.database.a_2;
import com.samsung.android.sm.database.b_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class DcDumpService extends Service {
    public DcDumpService() {
        Log.i("DC.DumpService", "Constructor");
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        Log.i("DC.DumpService", "dump");
        try {
            SQLiteOpenHelper helper = b_2.I(getApplicationContext());
            // When the helper is null the dump is skipped, so the writer receives nothing.
            if (helper != null) {
                // Any exception while opening either database or writing the output is caught
                // below and only logged, so dump never throws to its caller.
                new b.d.a.d.g.a_2(getApplicationContext()).t(writer, helper.getReadableDatabase(), a_2.p(getApplicationContext()).getReadableDatabase());
            }
        } catch (Exception e) {
            Log.w("DcDumpService", "error", e);
        }
        // Runs after both success and failure, so the service ends after every dump request.
        stopSelf();
    }

    public IBinder onBind(Intent intent) {
        Log.i("DC.DumpService", "onBind");
        // Returning null refuses binding, so clients can only start this service.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        Log.i("DC.DumpService", "onCreate");
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("DC.DumpService", "onStartCommand");
        // START_NOT_STICKY
        return 2;
    }
}
