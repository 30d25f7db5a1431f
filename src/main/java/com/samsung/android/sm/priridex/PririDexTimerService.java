/*
 * Runs one CountDownTimer per service instance that ends transmit mode after
 * PririDexUtils.getTimeoutMillis(), or after a fixed length in test mode. START restarts the
 * countdown unless one is tracked as running while PririDexStatus reports transmit on, and CANCEL
 * stops it. When the countdown runs out, onFinish turns transmit mode off, starts the off
 * notification with event 262144, opens the dialog activity, and broadcasts the same event within
 * this app.
 */
package com.samsung.android.sm.priridex;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.util.SemLog;

public class PririDexTimerService extends Service {
    private Context context;
    private CountDownTimer timer;
    /**
     * Tracks whether this service has a countdown running: set on START, cleared on CANCEL and on
     * finish.
     */
    private boolean txModeActive = false;

    private void createTimer() {
        long timerLength;
        boolean isTestMode = PririDexUtils.isTestMode(context);
        timerLength = PririDexUtils.getTimeoutMillis();
        if (isTestMode) {
            Log.i("PririDexTimerService", "isTestMode");
            timerLength = 144000000L;
        }

        // The 1000 ms tick only feeds the log; onFinish does all the work.
        timer = new CountDownTimer(timerLength, 1000L) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining seconds up. For example, 4500 ms left gives 4500 / 1000 + 1
                // = 5.
                long countUp = ((millisUntilFinished / 1000) + 1);
                SemLog.d("PririDexTimerService", "onTick:" + countUp);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                Log.d("PririDexTimerService", "Timer onFinish()");
                // Clearing the flag means the next START restarts the countdown.
                txModeActive = false;
                handleTxMode(false);
                startOffNotification();
                startDialogActivity();
                sendNoDeviceBroadcast();
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SemLog.d("PririDexTimerService", "onCreate");
        this.context = getApplicationContext();
        // The timer is built once here. START only cancels and restarts it, so test mode and the
        // timeout are read once per service instance.
        createTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SemLog.d("PririDexTimerService", "onStartCommand");
        String action = intent.getAction();
        Log.d("PririDexTimerService", "onStartCommand:" + action);

        if ("com.samsung.android.sm.ACTION_SERVICE_TIMER_CANCEL".equals(action)) {
            txModeActive = false;
            timer.cancel();
        }

        if ("com.samsung.android.sm.ACTION_SERVICE_TIMER_START".equals(action)) {
            PririDexStatus pss = new PririDexStatus(this);
            boolean txOnState = pss.isTxOn();
            // Example: transmit on with a countdown tracked, so START is ignored. Transmit off, or
            // no countdown tracked, so the timer is cancelled and started again from full length.
            if (!txOnState || !txModeActive) {
                txModeActive = true;
                timer.cancel();
                timer.start();
            }
        }
        // The service is not recreated after its process is killed, so a running countdown is
        // lost.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startDialogActivity() {
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_SERVICE");
        // context is the application context, not an activity, so a new task is required.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void handleTxMode(boolean enabled) {
        SemLog.d(PririDexTimerService.class.getSimpleName(), "handleTxMode : " + enabled);

        PririDexStatus pss = new PririDexStatus(context);
        pss.setTxMode(enabled);
    }

    private void sendNoDeviceBroadcast() {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_EVENT");
        intent.putExtra("tx_event",
                        262144);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Limits delivery to this app's receivers, such as PririDexSubDisplayService.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void startOffNotification() {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION");
        intent.setClass(context, PririDexNotification.class);
        // Read by PririDexNotification as txEvent for NotificationInfo.load and for the error
        // intent.
        intent.putExtra("message", 262144);
        context.startService(intent);
    }

}
