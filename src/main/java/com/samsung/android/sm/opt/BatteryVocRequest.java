package com.samsung.android.sm.opt;

import android.os.Handler;
import android.os.Message;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

/**
 * The battery request of one start of the VOC request service: the apps it fixed go back to the
 * service's handler (message 2001, result 3000) as a list of package names, with the start id to
 * release. No battery fix runs here, so the list is empty.
 */
public final class BatteryVocRequest implements Runnable {
    private final Handler handler;
    private final int startId;

    public BatteryVocRequest(AutoVocRequestService service, int startId) {
        this.handler = service.handler;
        this.startId = startId;
    }

    @Override
    public void run() {
        ArrayList<String> fixedApps = new ArrayList<>();
        SemLog.i("AutoVocRequestService", "FixedAppCount : " + fixedApps.size());
        Message message = handler.obtainMessage();
        message.what = 2001;
        message.arg1 = startId;
        message.arg2 = 3000;
        message.obj = fixedApps;
        handler.sendMessage(message);
    }
}
