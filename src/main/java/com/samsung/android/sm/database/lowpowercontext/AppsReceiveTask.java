package com.samsung.android.sm.database.lowpowercontext;

import android.content.Context;
import android.content.Intent;

/** Handles an analysis request of the low-power context receiver off the main thread. */
final class AppsReceiveTask implements Runnable {
    private final LowpowerContextReceiver.AppsBroadcastReceiver receiver;
    private final Context context;
    private final Intent intent;

    AppsReceiveTask(LowpowerContextReceiver.AppsBroadcastReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        receiver.handleAnalysisIntent(context, intent);
    }
}
