/*
 * Countdown that ticks once a second for the duration passed in. When it runs out, it marks the
 * timer service as stopped, disables the power controller, and starts the app's own battery-event
 * service with ERROR_NO_DEVICE as the tx_event extra.
 */
package app.dalrerio;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import app.powermode.WelnetixPowerController;
import com.samsung.android.sm.priridex.service.PririDexTimerService;
import com.samsung.android.util.SemLog;

import priridex.PririDexEvent;

public final class PririDexCountdownTimer extends CountDownTimer {
    public final PririDexTimerService service;

    public PririDexCountdownTimer(PririDexTimerService pririDexTimerService, long j) {
        super(j, 1000L);
        this.service = pririDexTimerService;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Log.d("PririDexTimerService", "Timer onFinish()");
        PririDexTimerService pririDexTimerService = this.service;
        pririDexTimerService.mIsRunning = false;
        new WelnetixPowerController(pririDexTimerService.mContext).setEnabled(false);
        pririDexTimerService.getClass();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SERVICE_BATTERY_EVENT");
        intent.putExtra("tx_event", PririDexEvent.ERROR_NO_DEVICE);
        // Limiting the intent to this app's package lets startService resolve it within the app.
        intent.setPackage(pririDexTimerService.mContext.getPackageName());
        pririDexTimerService.mContext.startService(intent);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // The logged count is integer division plus one: 4500 ms remaining logs 5, and exactly
        // 1000 ms logs 2.
        SemLog.d("PririDexTimerService", "onTick:" + ((j / 1000) + 1));
    }
}
