/*
 * Handles two intent actions for reboots requested from outside. The handle action passes the
 * "reason" extra straight to a DeepSleepNotiListener. The reboot action first checks
 * WelvoLioCondition.checkRebootCondition and then SharedStateHolder.isWelvoLioReady. Only when
 * both pass does it log a reboot event, call resetMelvoTiaTime(true), acquire the wake lock kept
 * in the holder's container and schedule a reboot check; if either check fails, the request falls
 * back to the listener. A null intent, a null or empty action, or any other action does nothing.
 */
package com.samsung.android.sm.scheduled.reboot.rebootatexternalrequest;

import app.excepted.ui.ActionTask;

import app.menu.util.SharedStateHolder;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import app.powermode.RebootEventLogger;

import java.util.ArrayList;

import base.NamedIntentService;

import deepsleep.DeepSleepNotiListener;

import welvolio.BatteryStatsItem;
import welvolio.ConfigFileItem;
import welvolio.DataConfirmItem;
import welvolio.NotiSoundRebootItem;
import welvolio.WelvoLioCondition;

public class RebootAtExternalRequestService extends NamedIntentService {
    public RebootAtExternalRequestService() {
        super("RebootAtExternalRequestService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null) {
            Context applicationContext = getApplicationContext();
            DeepSleepNotiListener deepSleepNotiListener = new DeepSleepNotiListener();
            // The listener's context must be set before any handleRequest call below.
            deepSleepNotiListener.context = applicationContext;
            String action = intent.getAction();
            String stringExtra = intent.getStringExtra("reason");
            if (action != null && !action.isEmpty()) {
                Log.i("RebootAtExternalRequestService", "Received action " + action + stringExtra);
                if ("com.samsung.android.sm.ACTION_SVC_HANDLE_REBOOT_AT_EXTERNAL_REQUEST_BR".equals(action)) {
                    deepSleepNotiListener.handleRequest(stringExtra);
                } else if ("com.samsung.android.sm.ACTION_SVC_REBOOT_REBOOT_AT_EXTERNAL_REQUEST".equals(action)) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new ConfigFileItem(applicationContext));
                    arrayList.add(new NotiSoundRebootItem(applicationContext));
                    arrayList.add(new DataConfirmItem(applicationContext));
                    arrayList.add(new BatteryStatsItem(applicationContext));
                    ((PowerManager) applicationContext.getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WelvoLioManager:BeforeReboot");
                    if (WelvoLioCondition.checkRebootCondition(applicationContext)) {
                        SharedStateHolder sharedStateHolder = new SharedStateHolder(applicationContext, (ActionTask) null);
                        if (sharedStateHolder.isWelvoLioReady()) {
                            new RebootEventLogger(applicationContext, 6).addEvent("RebootAtExternalRequestDump", "RebootAtExternalRequest", System.currentTimeMillis());
                            sharedStateHolder.resetMelvoTiaTime(true);
                            ((PowerManager.WakeLock) sharedStateHolder.container).acquire();
                            // The tag is "silent.sec#" plus the reason, so reason "update" gives
                            // "silent.sec#update"; a missing extra yields "silent.sec#null"
                            // through string concatenation.
                            sharedStateHolder.scheduleRebootCheck("silent.sec#" + stringExtra);
                            // Returning here keeps the fallback handleRequest below from also
                            // running.
                            return;
                        }
                        deepSleepNotiListener.handleRequest(stringExtra);
                        return;
                    }
                    // The reboot condition failed, so the request is handled the same way as the
                    // handle action.
                    deepSleepNotiListener.handleRequest(stringExtra);
                }
            }
        }
    }
}
