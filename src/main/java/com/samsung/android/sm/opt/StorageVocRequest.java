package com.samsung.android.sm.opt;

import android.os.Handler;
import android.os.Message;

import com.samsung.android.util.SemLog;

import storage.StorageUtils;

/**
 * The storage request of one start of the VOC request service: the storage then available goes
 * back to the service's handler (message 2001, result 3002) with the start id to release, as the
 * RAM request reports the memory then available.
 */
public final class StorageVocRequest implements Runnable {
    private final Handler handler;
    private final int startId;

    public StorageVocRequest(AutoVocRequestService service, int startId) {
        this.handler = service.handler;
        this.startId = startId;
    }

    @Override
    public void run() {
        long availableSize = StorageUtils.getAvailableExternalStorageBytes();
        SemLog.i("AutoVocRequestService", "AvailableStorageSize : " + availableSize);
        Message message = handler.obtainMessage();
        message.what = 2001;
        message.arg1 = startId;
        message.arg2 = 3002;
        message.obj = availableSize;
        handler.sendMessage(message);
    }
}
