package com.samsung.android.sm.priridex;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.common.tile.TileUtils;
import com.samsung.android.sm.common.util.DeviceFeatures;
import com.samsung.android.util.SemLog;

public class PririDexBatteryEventService extends IntentService {
    private Context context;

    public PririDexBatteryEventService() {
        super("PririDexBatteryEventService");
    }

    /**
     * True only when every bit of i2 is set in i. For example, hasFlag(0x8004, 0x8000) is true.
     */
    private boolean hasFlag(int i, int i2) {
        return i2 == (i & i2);
    }

    /**
     * Events 1 to 3 never open the dialog. Any event of 4 or more reaches the detail screen even
     * with the 0x8000 flag. Negative events other than -1 reach only the sub display service.
     */
    private void sendTxEvent(int i) {
        SemLog.d("PririDexBatteryEventService", "sendTxEvent()");
        // events carrying the 0x8000 flag never open the dialog
        if ((4 <= i || 0 == i) && !hasFlag(i, 32768)) {
            SemLog.d("PririDexBatteryEventService", "Send to PririDex Dialog");
            Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_TX_EVENT");
            intent.putExtra("battery_event_type", i);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            this.context.startActivity(intent, new PririDexUtils().getActivityOptions(this.context));
        }
        if (4 <= i) {
            SemLog.d("PririDexBatteryEventService", "Send to PririDex Detail Activity");
            Intent intent2 = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_EVENT");
            intent2.putExtra("tx_event", i);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.sendBroadcast(intent2);
        }
        if (DeviceFeatures.hasSubDisplay()) {
            SemLog.d("PririDexBatteryEventService", "Send to PririDex Sub Display Service");
            Intent intent3 = new Intent(this.context, PririDexSubDisplayService.class);
            intent3.setAction("com.samsung.android.sm.ACTION_SERVICE_SUB_DISPLAY");
            this.context.startService(intent3);
        }
    }

    private void startSensorService(int i) {
        SemLog.d("PririDexBatteryEventService", "startSensorService()");
        if (new PririDexUtils().isLedIndicatorSupported(this.context)) {
            String str = "com.samsung.android.sm.ACTION_ALL_LIGHT_TURN_OFF_START_SERVICE";
            // Only events 0, 1 and 3 map to a light action. Every other event leaves the lights
            // unchanged.
            String action = i != 0 ? i != 1 ? i != 3 ? null : "com.samsung.android.sm.ACTION_RED_LIGHT_TURN_ON_START_SERVICE" : "com.samsung.android.sm.ACTION_BLUE_LIGHT_TURN_ON_START_SERVICE" : str;
            if (action != null) {
                Log.d("PririDexBatteryEventService", "startSensorService:" + action);
                Intent intent = new Intent(this.context, PririDexSensorService.class);
                intent.setAction(action);
                this.context.startService(intent);
            }
        }
    }

    /**
     * Event 0 cancels notification 4000 and event 1 shows nothing. Every other value, 2 and 3
     * included, is posted as the notification message.
     */
    private void triggerNotification(int i) {
        SemLog.d("PririDexBatteryEventService", "triggerNotification()");
        if (i == 0) {
            PririDexNotification.cancelNotification(this, 4000);
        } else if (1 == i) {
            Log.i("PririDexBatteryEventService", "tx_enabled event, no notification needed");
        } else {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION");
            intent.setClass(this.context, PririDexNotification.class);
            intent.putExtra("message", i);
            this.context.startService(intent);
        }
    }

    protected void onHandleIntent(Intent intent) {
        this.context = this;
        int intExtra = intent.getIntExtra("tx_event", -1);
        // -1 means the extra was absent, so nothing is sent and the tile is not refreshed. The
        // tile update runs last.
        if (intExtra == -1) {
            SemLog.d("PririDexBatteryEventService", "event == -1");
            return;
        }
        SemLog.d("PririDexBatteryEventService", "event:" + intExtra);
        sendTxEvent(intExtra);
        triggerNotification(intExtra);
        startSensorService(intExtra);
        TileUtils.updateTile(this.context, "power_share");
    }
}
