/*
 * Runs a single countdown timer, created once in onCreate with a length chosen by test mode. Each
 * start request from onStartCommand restarts it from its full length, except when the checker
 * reports suppression while the timer is already running. A stop request cancels it.
 */
package com.samsung.android.sm.priridex.service;

import app.timer.PririDexChecker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.dalrerio.PririDexCountdownTimer;

import priridex.BatteryLimitSetter;

/**
 * Owns one countdown timer whose length is fixed in onCreate. Start and stop requests come in
 * through onStartCommand.
 */
public class PririDexTimerService extends Service {
    public Context mContext;
    public boolean mIsRunning = false;
    public PririDexCountdownTimer mTimer;

    public PririDexTimerService() {
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        SemLog.d("PririDexTimerService", "onCreate");
        this.mContext = getApplicationContext();
        long runningTime;
        if (BatteryLimitSetter.isTestMode(this.mContext)) {
            Log.i("PririDexTimerService", "isTestMode");
            // The test-mode length is 600 times the normal 240000L.
            runningTime = 144000000L;
        } else {
            runningTime = 240000L;
        }
        this.mTimer = new PririDexCountdownTimer(this, runningTime);
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        SemLog.d("PririDexTimerService", "onStartCommand");
        if ("com.samsung.android.sm.ACTION_POWER_SHARE_TIMER_SERVICE".equals(intent.getAction())) {
            boolean start = intent.getBooleanExtra("extra_start", false);
            if (start) {
                PririDexChecker checker = new PririDexChecker(this);
                // A start is ignored only when suppressed and already running. Otherwise the timer
                // is cancelled first so that start() begins a fresh countdown. Example: not
                // suppressed and running, so the timer restarts from the full length.
                if (!checker.isSuppressed() || !this.mIsRunning) {
                    this.mIsRunning = true;
                    this.mTimer.cancel();
                    this.mTimer.start();
                }
            } else {
                // Cleared so that the next start request always restarts the timer.
                this.mIsRunning = false;
                this.mTimer.cancel();
            }
        }
        return Service.START_NOT_STICKY;
    }
}
