/*
 * Translates the integer "tx_event" code from the battery service's wireless power sharing TX
 * broadcast into one PririDexEvent. Exact codes 0, 1 and 3 are tested first. Flag tests then run
 * in a fixed order, and the first match wins. After them comes the exact code 262144, and anything
 * left becomes NONE. The chosen event is written to the test dump with the raw code in hex, then
 * sent as the enum on ACTION_SERVICE_BATTERY_EVENT under the same extra name.
 */
package com.samsung.android.sm.priridex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import compat.DebugInfoFormatter;

import debug.test.TestPreferenceHandler;

import flags.AccessibilityHelper;

import logging.AppLog;

import priridex.BatteryLimitSetter;
import priridex.PririDexEvent;

/**
 * Maps the battery service's wireless power sharing TX event code to a PririDexEvent, records it
 * and rebroadcasts the enum.
 */
public class PririDexBatteryEventReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        PririDexEvent pririDexEvent;
        if (!"com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_TX_EVENT".equals(intent.getAction())) {
            return;
        }
        // A missing extra gives -1, which the dump later labels INVALID_TX_EVENT.
        int intExtra = intent.getIntExtra("tx_event", -1);
        AppLog.log(intExtra, "event:", "PririDexEnumUtils");
        // Exact codes are matched before any flag test, so code 3 becomes RX_CONNECTED without
        // reaching the flag checks.
        if (intExtra == 0) {
            pririDexEvent = PririDexEvent.TX_DISABLED;
        } else if (intExtra == 1) {
            pririDexEvent = PririDexEvent.TX_ENABLED;
        } else if (intExtra == 3) {
            pririDexEvent = PririDexEvent.RX_CONNECTED;
        } else if (AccessibilityHelper.hasFlag(intExtra, 512)) {
            pririDexEvent = PririDexEvent.ERROR_TX_SOC_DRAIN;
        } else if (AccessibilityHelper.hasFlag(intExtra, 128)) {
            pririDexEvent = PririDexEvent.ERROR_TX_CABLE;
        } else if (AccessibilityHelper.hasFlag(intExtra, 8)) {
            pririDexEvent = PririDexEvent.ERROR_TX_HIGH_TEMP;
        } else if (AccessibilityHelper.hasFlag(intExtra, 256)) {
            pririDexEvent = PririDexEvent.ERROR_TX_LOW_TEMP;
        } else if (AccessibilityHelper.hasFlag(intExtra, 16)) {
            pririDexEvent = PririDexEvent.ERROR_RX_UNSAFE_TEMP;
        } else if (AccessibilityHelper.hasFlag(intExtra, 4)) {
            pririDexEvent = PririDexEvent.ERROR_TX_FOD;
        } else if (AccessibilityHelper.hasFlag(intExtra, 32)) {
            pririDexEvent = PririDexEvent.ERROR_RX_CHG_SWITCH;
        } else if (AccessibilityHelper.hasFlag(intExtra, 64)) {
            pririDexEvent = PririDexEvent.ERROR_RX_CS100;
        } else if (AccessibilityHelper.hasFlag(intExtra, 2048)) {
            pririDexEvent = PririDexEvent.ERROR_TX_CAMERA_ON;
        } else if (AccessibilityHelper.hasFlag(intExtra, 32768)) {
            pririDexEvent = PririDexEvent.TX_RETRY;
        } else if (AccessibilityHelper.hasFlag(intExtra, 16384)) {
            pririDexEvent = PririDexEvent.ERROR_TX_ETC;
        } else if (AccessibilityHelper.hasFlag(intExtra, 4096)) {
            pririDexEvent = PririDexEvent.ERROR_TX_OCP;
        } else if (AccessibilityHelper.hasFlag(intExtra, 8192)) {
            pririDexEvent = PririDexEvent.ERROR_TX_MIS_ALIGN;
        } else if (AccessibilityHelper.hasFlag(intExtra, 65536) && BatteryLimitSetter.isTa5vSupported()) {
            pririDexEvent = PririDexEvent.ERROR_TX_5V_TA;
        } else if (intExtra == 262144) {
            pririDexEvent = PririDexEvent.ERROR_NO_DEVICE;
        } else {
            pririDexEvent = PririDexEvent.NONE;
        }
        // For code 512 the dump reads "tx_event = 0x200, reason=ERROR_TX_SOC_DRAIN". The
        // INVALID_TX_EVENT label for negative codes affects only this dump text; the broadcast
        // below still carries the event chosen above.
        new TestPreferenceHandler(context).saveDump("PririDexBatteryEventReceiver", "tx_event = 0x" + Integer.toHexString(intExtra) + ", reason=" + (intExtra < 0 ? "INVALID_TX_EVENT" : pririDexEvent.name()), System.currentTimeMillis());
        Log.i("PririDexBatteryEventReceiver", "event:" + pririDexEvent);
        Intent serviceIntent = new Intent("com.samsung.android.sm.ACTION_SERVICE_BATTERY_EVENT");
        serviceIntent.putExtra("tx_event", pririDexEvent);
        // NONE is broadcast too. PririDexBatteryEventService reads "tx_event" back as the enum
        // and ignores NONE.
        DebugInfoFormatter.sendBroadcast(context, serviceIntent, serviceIntent);
    }
}
