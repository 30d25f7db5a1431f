package com.samsung.android.sm.priridex;

import android.content.Context;

/** The assistant's power share request: connects, asks to turn sharing on, disconnects. */
public class WelnetixPririDex {

    private final Context context;
    private boolean connected;

    public WelnetixPririDex(Context context) {
        this.context = context;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    /** Nothing stands between the request and the sharing here, so it always goes through. */
    public void turnOn(ResultCallback callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    public boolean isConnected() {
        return connected;
    }
}
