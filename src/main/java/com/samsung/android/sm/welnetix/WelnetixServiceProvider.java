package com.samsung.android.sm.welnetix;

import android.content.Context;

import com.samsung.android.sdk.bixby.a;

/**
 * Holds the one connection to the Welnetix service for the process; it is made on first use.
 */
public final class WelnetixServiceProvider {
    private static WelnetixServiceProvider instance;

    private a welnetixService;

    private WelnetixServiceProvider() {
    }

    public static synchronized WelnetixServiceProvider getInstance() {
        if (instance == null) {
            instance = new WelnetixServiceProvider();
        }
        return instance;
    }

    public synchronized a getWelnetixService(Context context) {
        if (welnetixService == null) {
            welnetixService = new a(context);
        }
        return welnetixService;
    }
}
