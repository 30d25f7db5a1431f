// Stand-in for the cloud SDK's device helper (short names). Its only trace is a supplier call with
// a number and a text; on this device the SDK holds no device record, so it answers nothing (null).
package com.samsung.scsp.framework.core.util;

public final class DeviceUtil {
    private DeviceUtil() {}

    public static Object f(int index, String key) {
        return null;
    }
}
