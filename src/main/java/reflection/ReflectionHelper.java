package reflection;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import names.ClassId;

/**
 * Reflection helpers for platform methods that the SDK does not expose: a lookup gives null when the
 * method is missing, and a call gives null when it fails.
 */
public final class ReflectionHelper {
    private static final String TAG = "ReflectionHelper";

    private ReflectionHelper() {
    }

    /** A public method of the class, or null when the platform lacks it. */
    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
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

    /** A platform method named with its "hidden_" prefix, or null when the platform lacks it. */
    public static Method findHiddenMethod(Class<?> cls, String name, Class<?>[] parameterTypes) {
        return findMethod(cls, name, parameterTypes);
    }

    /** Calls the method; a failed call is logged and gives null. */
    public static Object invokeSafely(Object receiver, Method method, Object... args) {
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

    /** The theme's value of the attribute, or null when the theme does not set it. */
    public static TypedValue resolveTypedValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The class id of a qualified class name in the "package/Outer.Inner" form of class metadata. */
    public static ClassId classIdOf(String qualifiedName, boolean isLocal) {
        return new ClassId(qualifiedName.replace('/', '.'));
    }
}
