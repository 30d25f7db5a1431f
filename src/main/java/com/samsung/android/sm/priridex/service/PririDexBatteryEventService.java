/*
 * Receives the PririDexEvent that PririDexBatteryEventReceiver puts under "tx_event" on
 * ACTION_SERVICE_BATTERY_EVENT. It builds a PolicyInChinaActionHandler for that event and runs the
 * handler's runnables one after another in list order. Because intents are queued, all runnables
 * of one event finish before the next intent is handled.
 */
package com.samsung.android.sm.priridex.service;

import android.app.IntentService;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import collections.ArrayListIterator;

import app.battery2.PolicyInChinaActionHandler;

import java.util.ArrayList;

import priridex.PririDexEvent;

/**
 * Runs, on the IntentService worker thread, the runnables PolicyInChinaActionHandler builds for
 * one PririDexEvent.
 */
public class PririDexBatteryEventService extends IntentService {
    public PririDexBatteryEventService() {
        super("PririDexBatteryEventService");
    }

    @Override // android.app.IntentService
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!"com.samsung.android.sm.ACTION_SERVICE_BATTERY_EVENT".equals(intent.getAction())) {
            SemLog.w("PririDexBatteryEventService", "Wrong intent action");
            return;
        }
        PririDexEvent pririDexEvent = (PririDexEvent) intent.getSerializableExtra("tx_event");
        // A null value covers a missing extra. NONE, which the receiver broadcasts for unmatched
        // codes, triggers no runnables.
        if (pririDexEvent == null || pririDexEvent == PririDexEvent.NONE) {
            return;
        }
        PolicyInChinaActionHandler policyInChinaActionHandler = new PolicyInChinaActionHandler(this, pririDexEvent);
        // The runnables are read from the handler's runnables field as its constructor left it,
        // and each one runs synchronously here.
        ArrayListIterator arrayListIterator = new ArrayListIterator((ArrayList) policyInChinaActionHandler.runnables);
        while (arrayListIterator.hasNext()) {
            ((Runnable) arrayListIterator.next()).run();
        }
    }
}
