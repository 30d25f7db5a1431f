package app.device;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;

/**
 * Reflection helpers for platform methods that the SDK does not expose: a lookup gives null when the
 * method is missing, and a call gives null when it fails.
 */
public final class DeviceInfo {
    private static final String TAG = "DC.DeviceInfo";

    private DeviceInfo() {
    }

    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        return findMethodWithTypes(cls, name, parameterTypes);
    }

    public static Method findMethodWithTypes(Class<?> cls, String name, Class<?>[] parameterTypes) {
        if (cls == null || name == null) {
            return null;
        }
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            Log.w(TAG, "no method " + name + " in " + cls.getName());
            return null;
        }
    }

    public static Object invokeMethod(Object receiver, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            Log.w(TAG, "call of " + method.getName() + " failed", e);
            return null;
        }
    }

    /**
     * The number in the default locale's digits, for a percent string such as "%s%%".
     */
    public static String formatPercentValue(int value) {
        return NumberFormat.getInstance().format(value);
    }
}
