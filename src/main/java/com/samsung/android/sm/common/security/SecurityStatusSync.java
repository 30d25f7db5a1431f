package com.samsung.android.sm.common.security;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.security.model.trigger.SecurityBridgeReceiver;

/**
 * Brings what shows the security status (the security widget, through the bridge receiver) in
 * line with the stored state.
 */
public class SecurityStatusSync {
    private final Context context;

    public SecurityStatusSync(Context context) {
        this.context = context;
    }

    public void sync() {
        Intent intent = new Intent("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE");
        intent.setClass(context, SecurityBridgeReceiver.class);
        context.sendBroadcast(intent);
    }
}
