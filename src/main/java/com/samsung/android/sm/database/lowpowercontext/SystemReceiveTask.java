package com.samsung.android.sm.database.lowpowercontext;

import android.content.Context;
import android.content.Intent;

/** Handles a system broadcast of the low-power context receiver off the main thread. */
final class SystemReceiveTask implements Runnable {
    private final LowpowerContextReceiver.SystemBroadcastReceiver receiver;
    private final Context context;
    private final Intent intent;

    SystemReceiveTask(LowpowerContextReceiver.SystemBroadcastReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        receiver.handleSystemIntent(context, intent);
    }
}
