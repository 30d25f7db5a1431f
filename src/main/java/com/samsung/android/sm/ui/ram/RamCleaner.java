package com.samsung.android.sm.ui.ram;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.samsung.android.sm.opt.AppData;
import com.samsung.android.util.SemLog;

/**
 * Frees the memory of apps: each app handed to clean has its background processes stopped on a
 * worker thread of the given priority (10 is the background priority). The worker runs between
 * start and stop; while it is stopped, clean stops the processes at once.
 */
public class RamCleaner {
    private static final String TAG = "RamCleaner";

    private final Context context;
    private final int threadPriority;
    private HandlerThread worker;
    private Handler workerHandler;

    public RamCleaner(Context context, int threadPriority) {
        this.context = context;
        this.threadPriority = threadPriority;
    }

    public void start() {
        if (worker == null) {
            worker = new HandlerThread(TAG, threadPriority);
            worker.start();
            workerHandler = new Handler(worker.getLooper());
        }
    }

    public void stop() {
        if (worker != null) {
            worker.quitSafely();
            worker = null;
            workerHandler = null;
        }
    }

    public void clean(AppData app) {
        Runnable kill = () -> {
            ActivityManager am = context.getSystemService(ActivityManager.class);
            am.killBackgroundProcesses(app.getPackageName());
            SemLog.d(TAG, "cleaned " + app.getPackageName());
        };
        if (workerHandler != null) {
            workerHandler.post(kill);
        } else {
            kill.run();
        }
    }
}
