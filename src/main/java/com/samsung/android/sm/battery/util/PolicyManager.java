package com.samsung.android.sm.battery.util;

import android.content.Context;

import app.battery.SmHelper;

/**
 * The "put unused apps to sleep" policy, the app's "spcm_switch" setting: "0" off, "1" on, "3" on
 * under the local (China) policy.
 */
public class PolicyManager {
    private final Context context;

    public PolicyManager(Context context) {
        this.context = context;
    }

    public String getPolicy() {
        return new SmHelper(context, 0).getSpcmSwitchValue();
    }

    public void setPolicy(String policy) {
        new SmHelper(context, 0).setAppPowerSwitch(policy);
    }

    public boolean isEnabled() {
        return !"0".equals(getPolicy());
    }
}
