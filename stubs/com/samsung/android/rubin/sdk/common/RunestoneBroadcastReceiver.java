// Stand-in for the context-service SDK's receiver of provider-change broadcasts: calls back on each.
package com.samsung.android.rubin.sdk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RunestoneBroadcastReceiver extends BroadcastReceiver {
    private final Function0<Unit> onReceived;

    public RunestoneBroadcastReceiver(Function0<Unit> onReceived) {
        this.onReceived = onReceived;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onReceived.invoke();
    }
}
