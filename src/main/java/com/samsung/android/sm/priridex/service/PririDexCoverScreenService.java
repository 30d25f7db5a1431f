/*
 * Forces the default display device while an RX device is connected and releases it otherwise,
 * driven by three start actions. onCreate must run first: it fetches SemWindowManager, creates and
 * registers the TurnOverController, and makes a main-looper Handler. START and STOP both clear
 * forcing. STOP also unregisters and drops the controller and stops the service when
 * BatteryLimitSetter.isServiceNeeded is false. RX_CONNECTED sets forcing, records the uptime of
 * the connection and posts a TaskRunnable 200 ms later.
 */
package com.samsung.android.sm.priridex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

import priridex.BatteryLimitSetter;
import priridex.PririDexEvent;
import priridex.TurnOverController;

import platform.ButtonStateUtils;

import app.dispatch.TaskRunnable;

public class PririDexCoverScreenService extends Service {
    public static final int DEFAULT_MODE = 0;
    public Handler handler;
    public SemWindowManager windowManager;
    /**
     * Null before onCreate and again after the STOP path tears it down; every use checks for null.
     */
    public TurnOverController turnOverController = null;

    /**
     * Mode 5 is chosen only when a controller exists, reports available, and forced is true. For
     * example, forced true after STOP has nulled the controller still gives DEFAULT_MODE (0). The
     * flag is stored on the controller and in BatteryLimitSetter before the mode is set.
     */
    public final void setCoverScreenForced(boolean forced) {
        if (this.windowManager == null) {
            this.windowManager = SemWindowManager.getInstance();
        }
        TurnOverController turnOverController = this.turnOverController;
        if (turnOverController != null) {
            turnOverController.forced = forced;
        }
        BatteryLimitSetter.setCoverScreenState(getBaseContext(), forced);
        TurnOverController turnOverController2 = this.turnOverController;
        if (turnOverController2 == null || !turnOverController2.available || !forced) {
            this.windowManager.setForcedDefaultDisplayDevice(DEFAULT_MODE);
        } else {
            this.windowManager.setForcedDefaultDisplayDevice(5);
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        this.windowManager = SemWindowManager.getInstance();
        this.turnOverController = new TurnOverController(this);
        SemLog.d("PririDexCoverScreenService", "registerTurnOverReceiver()");
        TurnOverController turnOverController = this.turnOverController;
        if (turnOverController != null) {
            turnOverController.register();
        }
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            // START_NOT_STICKY, returned on every path of this method.
            return Service.START_NOT_STICKY;
        }
        String action = intent.getAction();
        SemLog.d("PririDexCoverScreenService", "onStartCommand action : " + action);
        switch (action) {
            case "com.samsung.android.sm.ACTION_COVER_SCREEN_START_SERVICE":
                setCoverScreenForced(false);
                break;
            case "com.samsung.android.sm.ACTION_COVER_SCREEN_STOP_SERVICE":
                setCoverScreenForced(false);
                // When the service is still needed, it keeps running and only the forcing is
                // cleared.
                if (!BatteryLimitSetter.isServiceNeeded(getBaseContext())) {
                    SemLog.d("PririDexCoverScreenService", "stopService");
                    SemLog.d("PririDexCoverScreenService", "unregisterTurnOverReceiver()");
                    TurnOverController turnOverController = this.turnOverController;
                    if (turnOverController != null) {
                        turnOverController.unregister();
                        // Clearing the fields after unregister lets a later setCoverScreenForced
                        // see no controller and pick DEFAULT_MODE.
                        this.turnOverController.receiver = null;
                        this.turnOverController.listener = null;
                        this.turnOverController = null;
                    }
                    stopForeground(true);
                    stopSelf();
                    break;
                }
                break;
            case "com.samsung.android.sm.ACTION_COVER_SCREEN_RX_CONNECTED":
                // Forcing and the timestamp happen even when the "event" extra is missing; only
                // the delayed task depends on it.
                PririDexEvent pririDexEvent = (PririDexEvent) intent.getSerializableExtra("event");
                setCoverScreenForced(true);
                ButtonStateUtils.setLastRxTime(getBaseContext(), SystemClock.uptimeMillis());
                if (pririDexEvent == null) {
                    return Service.START_NOT_STICKY;
                }
                Handler handler = this.handler;
                if (handler != null) {
                    SemLog.i("PririDexCoverScreenService", "show : removeCallbacksAndMessages");
                    // Because every pending post is removed, only the last task runs when several
                    // RX events arrive within 200 ms.
                    this.handler.removeCallbacksAndMessages(null);
                }
                SemLog.d("PririDexCoverScreenService", "notifyDialogActivity event : " + pririDexEvent);
                this.handler.postDelayed(new TaskRunnable(20, this, pririDexEvent), 200L);
                break;
            default:
                break;
        }
        return Service.START_NOT_STICKY;
    }
}
