// Stand-in for the cleaning SDK's network switch: whether the engine may go online, kept in the
// app's preferences (off until turned on).
package com.alterel.scanengin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class NetworkAccessHelper {
    private static final String PREFS = "cleaner_network";
    private static final String KEY = "enabled";

    private NetworkAccessHelper() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply();
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    /** Allowed and a network is connected. */
    public static boolean check(Context context) {
        if (!isEnabled(context)) {
            return false;
        }
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Version of the scan engine. */
    public static String getVersion() {
        return "2";
    }
}
