/*
 * Fans out one TX event code per request. onHandleIntent drops the -1 code, then works in order:
 * it opens the power share dialog or sends a detail error broadcast, posts or cancels a
 * notification, drives the LED indicator service, and refreshes the power_share tile. The shared
 * context field is set at the start of each request, before any helper reads it.
 */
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
     * True only when every bit of flag is set in value. For example, hasFlag(0x8004, 0x8000) is true.
     */
    private boolean hasFlag(int value, int flag) {
        return flag == (value & flag);
    }

    /**
     * Codes 1 to 3 and negative codes open nothing. For example, 0 opens the dialog; 5 opens the
     * dialog and sends the detail broadcast; 0x8004 only sends the detail broadcast. On devices
     * with a sub display, the sub display service is started for any code.
     */
    private void sendTxEvent(int event) {
        SemLog.d("PririDexBatteryEventService", "sendTxEvent()");
        // events carrying the 0x8000 flag never open the dialog
        if ((4 <= event || 0 == event) && !hasFlag(event, 32768)) {
            SemLog.d("PririDexBatteryEventService", "Send to PririDex Dialog");
            Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_TX_EVENT");
            intent.putExtra("battery_event_type", event);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            this.context.startActivity(intent, new PririDexUtils().getActivityOptions(this.context));
        }
        if (4 <= event) {
            SemLog.d("PririDexBatteryEventService", "Send to PririDex Detail Activity");
            Intent detailIntent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_EVENT");
            detailIntent.putExtra("tx_event", event);
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.sendBroadcast(detailIntent);
        }
        if (DeviceFeatures.hasSubDisplay()) {
            SemLog.d("PririDexBatteryEventService", "Send to PririDex Sub Display Service");
            Intent subDisplayIntent = new Intent(this.context, PririDexSubDisplayService.class);
            subDisplayIntent.setAction("com.samsung.android.sm.ACTION_SERVICE_SUB_DISPLAY");
            this.context.startService(subDisplayIntent);
        }
    }

    /**
     * Runs only where the LED indicator is supported. 0 turns all lights off, 1 turns the blue
     * light on, 3 turns the red light on, and other codes start nothing.
     */
    private void startSensorService(int event) {
        SemLog.d("PririDexBatteryEventService", "startSensorService()");
        if (new PririDexUtils().isLedIndicatorSupported(this.context)) {
            String allLightsOffAction = "com.samsung.android.sm.ACTION_ALL_LIGHT_TURN_OFF_START_SERVICE";
            String action = event != 0 ? event != 1 ? event != 3 ? null : "com.samsung.android.sm.ACTION_RED_LIGHT_TURN_ON_START_SERVICE" : "com.samsung.android.sm.ACTION_BLUE_LIGHT_TURN_ON_START_SERVICE" : allLightsOffAction;
            if (action != null) {
                Log.d("PririDexBatteryEventService", "startSensorService:" + action);
                Intent intent = new Intent(this.context, PririDexSensorService.class);
                intent.setAction(action);
                this.context.startService(intent);
            }
        }
    }

    /**
     * 0 cancels notification id 4000 and 1 posts nothing. Every other code, including 2, 3 and
     * flagged codes, is passed as the "message" extra to PririDexNotification.
     */
    private void triggerNotification(int event) {
        SemLog.d("PririDexBatteryEventService", "triggerNotification()");
        if (event == 0) {
            PririDexNotification.cancelNotification(this, 4000);
        } else if (1 == event) {
            Log.i("PririDexBatteryEventService", "tx_enabled event, no notification needed");
        } else {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION");
            intent.setClass(this.context, PririDexNotification.class);
            intent.putExtra("message", event);
            this.context.startService(intent);
        }
    }

    protected void onHandleIntent(Intent intent) {
        this.context = this;
        // -1 is also the code the receiver forwards when the broadcast had no tx_event.
        int txEvent = intent.getIntExtra("tx_event", -1);
        if (txEvent == -1) {
            SemLog.d("PririDexBatteryEventService", "event == -1");
            return;
        }
        SemLog.d("PririDexBatteryEventService", "event:" + txEvent);
        sendTxEvent(txEvent);
        triggerNotification(txEvent);
        startSensorService(txEvent);
        TileUtils.updateTile(this.context, "power_share");
    }
}
