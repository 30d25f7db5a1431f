package app.device;

import java.lang.reflect.Method;
import java.text.NumberFormat;

import reflection.ReflectionHelper;

/**
 * Reflection helpers for platform methods that the SDK does not expose: a lookup gives null when the
 * method is missing, and a call gives null when it fails.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        return findMethodWithTypes(cls, name, parameterTypes);
    }

    public static Method findMethodWithTypes(Class<?> cls, String name, Class<?>[] parameterTypes) {
        return ReflectionHelper.findMethod(cls, name, parameterTypes);
    }

    public static Object invokeMethod(Object receiver, Method method, Object... args) {
        return ReflectionHelper.invokeSafely(receiver, method, args);
    }

    /**
     * The number in the default locale's digits, for a percent string such as "%s%%".
     */
    public static String formatPercentValue(int value) {
        return NumberFormat.getInstance().format(value);
    }
}
