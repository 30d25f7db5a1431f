package com.samsung.android.sm.opt;

import android.os.Message;

import com.samsung.android.util.SemLog;

import app.selnetia.BackgroundRunningAppFactory;

/**
 * The RAM clean of one start of the service: the background running apps are cleaned, and the
 * memory then available goes back to the service's handler (message 2001, result 3001) with the
 * start id to release.
 */
public final class RamVocRequest implements Runnable {
    public final AutoVocRequestService service;
    public final int startId;

    public RamVocRequest(AutoVocRequestService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public void run() {
        BackgroundRunningAppFactory factory = new BackgroundRunningAppFactory(service.getApplicationContext(), true);
        factory.refresh();
        long cleanedSize = factory.ramData.availableMemory;
        SemLog.i("AutoVocRequestService", "CleanedMemSize : " + cleanedSize);
        Message message = service.handler.obtainMessage();
        message.what = 2001;
        message.arg1 = startId;
        message.arg2 = 3001;
        message.obj = cleanedSize;
        service.handler.sendMessage(message);
    }
}
