package com.samsung.android.sm.smartmanageredge.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The edge service's delayed steps on the main thread: 1007 starts the score scan, 1008 ends the
 * scan on the panel, 1011 ends a fix on the panel, 1013 starts the clean.
 */
public final class UiHandler extends Handler {
    public final SMEdgeService service;

    public UiHandler(SMEdgeService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1007:
                this.service.startScanService();
                break;
            case 1008:
                this.service.scanComplete2();
                break;
            case 1011:
                this.service.fixComplete2();
                break;
            case 1013:
                this.service.startCleanService();
                break;
            default:
                break;
        }
    }
}
