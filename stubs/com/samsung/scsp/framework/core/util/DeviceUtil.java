// Stand-in for the cloud SDK's device helper: j(context) gives the device's id for the cloud
// service; a device without the service has none, so it gives an empty text.
package com.samsung.scsp.framework.core.util;

import android.content.Context;

public final class DeviceUtil {
    private DeviceUtil() {}

    public static String j(Context context) {
        return "";
    }

    /** A device value of a kind and name for the cloud service; without the service, none (empty). */
    public static String f(int kind, String name) {
        return "";
    }
}
