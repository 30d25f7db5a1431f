package app.monitor;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Finds and calls platform classes' members by name; a member that is not there gives null.
 */
public final class WidgetReflection {
    private static final String TAG = "WidgetReflection";

    private WidgetReflection() {
    }

    private static Class<?> findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "class not found: " + className);
            return null;
        }
    }

    public static Constructor<?> findConstructor(String className, Class<?>... parameterTypes) {
        Class<?> clazz = findClass(className);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredConstructor(parameterTypes);
        } catch (NoSuchMethodException e) {
            Log.w(TAG, "constructor not found: " + className);
            return null;
        }
    }

    public static Method findMethod(String className, String methodName, Class<?>... parameterTypes) {
        Class<?> clazz = findClass(className);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            Log.w(TAG, "method not found: " + className + "." + methodName);
            return null;
        }
    }

    /** Calls {@code method} on {@code target}; a failing call is logged and gives null. */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            Log.e(TAG, method.getName() + " failed", e);
            return null;
        }
    }
}
