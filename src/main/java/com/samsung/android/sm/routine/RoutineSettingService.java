/*
 * Applies routine-driven charging and processing settings off the main thread. onCreate starts a
 * HandlerThread and binds a ChargingHandler to its looper. onStartCommand turns the intent's
 * extra_tag into a message code and posts the intent to that handler after one second.
 * executeRoutine passes the tag and parameter extras to RoutineActionRunner.applySetting, and
 * onDestroy stops the thread.
 */
package com.samsung.android.sm.routine;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.util.SemLog;

import yf.ChargingHandler;
import yf.RoutineActionRunner;

public class RoutineSettingService extends Service {
    /**
     * Volatile so that values set in onCreate are visible to other threads that read these fields.
     */
    public volatile Looper looper;
    public volatile ChargingHandler handler;
    public volatile HandlerThread handlerThread;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        handlerThread = new HandlerThread("Service[RoutineSettingService]");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new ChargingHandler(this, looper);
    }

    @Override
    public final void onDestroy() {
        SemLog.i("RoutineSettingService", "finished.");
        try {
            // Quitting the looper drops queued messages, including delayed ones not yet run;
            // failures are only logged so super.onDestroy is still reached.
            looper.quit();
        } catch (Exception e) {
            SemLog.d("RoutineSettingService", "error on looper quit", e);
        }

        try {
            handlerThread.quitSafely();
        } catch (Exception e) {
            SemLog.d("RoutineSettingService", "error on thread quit", e);
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int msgCode;
        super.onStartCommand(intent, flags, startId);
        if ("com.samsung.android.sm.ACTION_START_CHARGING_SETTING_SERVICE".equals(intent.getAction())) {
            String action = intent.getStringExtra("extra_tag");
            // Known tags map to codes 1000 to 1005, and any other tag maps to -1, which is still
            // posted; for example, protect_battery becomes 1003.
            switch (action) {
                case "fast_cable_charging":
                    msgCode = 1000;
                    break;
                case "fast_wireless_charging":
                    msgCode = 1001;
                    break;
                case "super_fast_cable_charging":
                    msgCode = 1002;
                    break;
                case "protect_battery":
                    msgCode = 1003;
                    break;
                case "enhanced_processing":
                    msgCode = 1004;
                    break;
                case "processing_speed":
                    msgCode = 1005;
                    break;
                default:
                    msgCode = -1;
                    break;
            }

            Message msg = handler.obtainMessage();
            msg.what = msgCode;
            msg.arg1 = startId;
            msg.obj = intent;
            // Pending messages with the same code are removed first, so repeated requests for one
            // tag within a second collapse into the latest one.
            handler.removeMessages(msgCode);
            handler.sendMessageDelayed(msg, 1000);
        }
        // The system will not recreate this service after it is killed unless new start intents
        // are pending.
        return Service.START_NOT_STICKY;
    }

    public final void executeRoutine(Intent intent) {
        String tag = intent.getStringExtra("extra_tag");
        String paramString = intent.getStringExtra("extra_PARAM");
        RoutineActionRunner.applySetting(getApplicationContext(), tag, paramString);
    }
}
