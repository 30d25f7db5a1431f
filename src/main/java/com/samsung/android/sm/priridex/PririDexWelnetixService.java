/*
 * Started service that turns wireless power share on or off from an intent extra and reports the
 * result as a toast. Turning on connects a fresh WelnetixPririDex and asks it to turn on. Its
 * callback either opens PririDexActivity to start sharing or shows the returned text, then stops
 * the service. Turning off only clears PririDexStatus.
 */
package com.samsung.android.sm.priridex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public class PririDexWelnetixService extends Service {
    private Context context;
    /**
     * The previous instance is disconnected before it is replaced, so at most one stays connected.
     */
    private WelnetixPririDex pririDex;

    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        SemLog.d("PririDexWelnetixService", "onCreate");
    }

    public void onDestroy() {
        SemLog.d("PririDexWelnetixService", "onDestroy");
        if (this.pririDex != null) {
            this.pririDex.disconnect();
        }
        super.onDestroy();
    }

    /**
     * A missing extra defaults to turning sharing on. Each start creates a new WelnetixPririDex.
     * The service stops itself after the result or the off message, and onDestroy disconnects the
     * current instance. It returns START_NOT_STICKY.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Captured once here and read later inside the callback.
        final PririDexStatus status = new PririDexStatus(this.context);
        boolean turnOn = intent.getBooleanExtra("turn on off wireless power share", true);
        SemLog.d("PririDexWelnetixService", "extra:" + turnOn);
        if (turnOn) {
            if (this.pririDex != null) {
                this.pririDex.disconnect();
            }
            this.pririDex = new WelnetixPririDex(this.context);
            this.pririDex.connect();
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(String result) {
                    // A null result takes the success path; any other string is shown as the toast
                    // text. On the success path, if sharing is already enabled, the already-on
                    // message is shown and no activity is started.
                    String message = null;
                    if (result == null) {
                        String alreadyOnMessage = PririDexWelnetixService.this.context.getString(R.string.power_share_welnetix_already_turned_on);
                        if (!status.isEnabled()) {
                            Intent intent = new Intent();
                            // PririDexActivity has no branch for this action, so it takes its
                            // default path and starts sharing.
                            intent.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_WELNETIX");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            PririDexWelnetixService.this.context.startActivity(intent);
                            message = PririDexWelnetixService.this.context.getString(R.string.power_share_welnetix_turned_on);
                        } else {
                            message = alreadyOnMessage;
                        }
                        Toast.makeText(PririDexWelnetixService.this.context, message, Toast.LENGTH_SHORT).show();
                        StringBuilder sb = new StringBuilder();
                        sb.append("Message : ");
                        sb.append(message);
                        Log.d("PririDexWelnetixService", sb.toString());
                    } else {
                        Toast.makeText(PririDexWelnetixService.this.context, result, Toast.LENGTH_SHORT).show();
                    }
                    PririDexWelnetixService.this.stopSelf();
                }
            };
            this.pririDex.turnOn(callback);
        } else {
            // For an off request, enabled sharing is disabled and the off message is shown;
            // otherwise the already-off message is shown. No WelnetixPririDex is contacted.
            String message = this.context.getString(R.string.power_share_welnetix_already_turned_off);
            if (status.isEnabled()) {
                message = this.context.getString(R.string.power_share_off_msg_rx_cs100);
                status.setEnabled(false);
            }
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
            StringBuilder sb = new StringBuilder();
            sb.append("Message : ");
            sb.append(message);
            Log.d("PririDexWelnetixService", sb.toString());
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Returns null, so the service cannot be bound.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }
}
