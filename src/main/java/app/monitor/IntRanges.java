package app.monitor;

import java.lang.reflect.Method;

/**
 * Reads platform values through hidden no-argument methods found by name; a class or method that is
 * not there gives null.
 */
public final class IntRanges {
    private IntRanges() {
    }

    /** A hidden method of a rune class (the platform's feature switches). */
    public static Method findHiddenMethodInRune(String className, String methodName) {
        return WidgetReflection.findMethod(className, methodName);
    }

    public static Method findHiddenMethod(String className, String methodName) {
        return WidgetReflection.findMethod(className, methodName);
    }

    /** Calls the method on target; a static method ignores target. A failing call gives null. */
    public static Object invokeHidden(Object target, Method method) {
        return WidgetReflection.invokeMethod(target, method);
    }
}
