package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the type of the active network connection.
 */
public class ConnectionMonitor {
    /** Returned when no network is connected. */
    private static final int TYPE_NONE = -1;

    private final ConnectivityManager connectivityManager;

    public ConnectionMonitor(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE, ...) of the connected active network,
     * or TYPE_NONE.
     */
    public int getConnectionType() {
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType();
    }
}
