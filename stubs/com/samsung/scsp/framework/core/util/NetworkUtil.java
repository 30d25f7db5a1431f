// Stand-in for the cloud SDK's network helper (short names): whether the active network carries the
// given transport (NetworkCapabilities.TRANSPORT_*), false with no active network.
package com.samsung.scsp.framework.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class NetworkUtil {
    private NetworkUtil() {}

    public static Boolean a(Context context, int transport) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return Boolean.FALSE;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(transport);
    }
}
