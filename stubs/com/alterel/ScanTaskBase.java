// Stand-in for the cleaning SDK's scan thread: runs one scan off the binder thread.
package com.alterel;

import android.content.Context;
import android.util.Log;

import com.alterel.util.FileUtil;

abstract class ScanTaskBase extends Thread {
    final Object owner;
    final Context context;

    ScanTaskBase(Object owner, String name) {
        super(name);
        this.owner = owner;
        this.context = appContext();
    }

    /** The process's application (the service's binder does not expose its service). */
    static Context appContext() {
        return android.app.ActivityThread.currentApplication();
    }

    @Override
    public final void run() {
        try {
            scan();
        } catch (RuntimeException e) {
            Log.w("CleanService", getName() + " failed", e);
        } finally {
            finish();
        }
    }

    abstract void scan();

    abstract void finish();

    static long size(java.io.File file) {
        return FileUtil.sizeOf(file);
    }
}
