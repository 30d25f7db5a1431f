/*
 * Turns wireless power sharing on or off per start intent. The "on" path, which is also the
 * default, replaces any running SeekHoverListener with a new one. It starts the new one and gives
 * it a ClickDispatcher2 callback holding this service and a PowerShareChecker. The "off" path
 * disables sharing only if it is enabled, shows a toast and stops the service. onDestroy stops
 * whatever controller remains.
 */
package com.samsung.android.sm.priridex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import app.excepted.ui.ClickDispatcher2;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.automation.settings.DebugLogUtil;

import priridex.SeekHoverListener;

import txmode.PowerShareChecker;

public class PririDexWelnetixService extends Service {
    /**
     * Application context from onCreate; checkers, the controller and toasts are built with it
     * rather than with the service.
     */
    public Context context;
    public SeekHoverListener pririDexController;

    /**
     * A new PowerShareChecker is built on each call, so no checker state is kept between calls.
     */
    public final void setTxMode(boolean enabled) {
        SemLog.d("PririDexWelnetixService", "setTxMode:" + enabled);
        new PowerShareChecker(this.context).setEnabled(enabled);
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        SemLog.d("PririDexWelnetixService", "onCreate");
    }

    @Override // android.app.Service
    public final void onDestroy() {
        SemLog.d("PririDexWelnetixService", "onDestroy");
        SeekHoverListener seekHoverListener = this.pririDexController;
        if (seekHoverListener != null) {
            seekHoverListener.stop();
        }
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        PowerShareChecker pririDexChecker;
        String message;
        super.onStartCommand(intent, flags, startId);
        pririDexChecker = new PowerShareChecker(this.context);
        // A missing extra means "turn on". START_NOT_STICKY means no restart
        // with a null intent is requested.
        boolean booleanExtra = intent.getBooleanExtra("turn on off wireless power share", true);
        DebugLogUtil.log("extra:", "PririDexWelnetixService", booleanExtra);
        if (booleanExtra) {
            // On the "on" path the service keeps running. A previous controller is stopped before
            // a new one starts; the current one is stopped in onDestroy.
            if (this.pririDexController != null) {
                this.pririDexController.stop();
            }
            this.pririDexController = new SeekHoverListener(this.context);
            this.pririDexController.start();
            ClickDispatcher2 clickDispatcher2 = new ClickDispatcher2(6, this, pririDexChecker);
            this.pririDexController.setCallback(clickDispatcher2);
        } else {
            String alreadyOffMessage = this.context.getString(R.string.power_share_welnetix_already_turned_off);
            // When sharing was on, it is turned off and the toast shows the
            // power_share_off_msg_rx_cs100 text. When it was already off, the toast shows the
            // already-turned-off text.
            if (pririDexChecker.isEnabled()) {
                message = this.context.getString(R.string.power_share_off_msg_rx_cs100);
                setTxMode(false);
            } else {
                message = alreadyOffMessage;
            }
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
            // stopSelf leads to onDestroy, which also stops a controller left running by an
            // earlier "on" intent.
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }
}
