package com.samsung.android.sm.opt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.samsung.android.util.SemLog;

import app.selnetia.BackgroundRunningAppFactory;

/**
 * The RAM clean of one start of a service: the background running apps are cleaned, and the
 * memory then available goes back to the service's handler (message 2001, result 3001) with the
 * start id to release.
 */
public class RamCleanRunnable implements Runnable {
    private final Context context;
    private final Handler handler;
    private final int startId;
    private final String tag;

    public RamCleanRunnable(BeltaLorService service, int startId) {
        this(service, service.handler, startId, "BeltaLorService");
    }

    RamCleanRunnable(Context context, Handler handler, int startId, String tag) {
        this.context = context;
        this.handler = handler;
        this.startId = startId;
        this.tag = tag;
    }

    @Override
    public void run() {
        BackgroundRunningAppFactory factory = new BackgroundRunningAppFactory(context.getApplicationContext(), true);
        factory.refresh();
        long cleanedSize = factory.ramData.availableMemory;
        SemLog.i(tag, "CleanedMemSize : " + cleanedSize);
        Message message = handler.obtainMessage();
        message.what = 2001;
        message.arg1 = startId;
        message.arg2 = 3001;
        message.obj = cleanedSize;
        handler.sendMessage(message);
    }
}
