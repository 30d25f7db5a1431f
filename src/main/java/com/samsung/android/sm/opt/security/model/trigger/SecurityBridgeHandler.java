package com.samsung.android.sm.opt.security.model.trigger;

import android.content.Context;
import android.content.Intent;

import app.battery.SmHelper;

/** Handles one security event that the bridge service took from the bridge provider. */
public final class SecurityBridgeHandler {
    private final Context context;

    public SecurityBridgeHandler(Context context) {
        this.context = context;
    }

    public void handle(Intent intent) {
        SmHelper helper = new SmHelper();
        helper.primary = this.context.getApplicationContext();
        helper.handleSecurityIntent(intent);
    }
}
