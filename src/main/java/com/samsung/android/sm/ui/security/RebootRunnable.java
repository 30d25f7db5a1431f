package com.samsung.android.sm.ui.security;

import android.content.Context;
import android.os.PowerManager;

/**
 * Restarts the phone, so the active protection setting asked for the next boot takes effect.
 */
final class RebootRunnable implements Runnable {
    private final Context context;

    RebootRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).reboot(null);
    }
}
