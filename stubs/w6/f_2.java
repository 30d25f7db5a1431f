// Stand-in for the SESL reflection helpers (short name f_2 in package w6): find a method by class and name, and call
// it; a missing class or method, or a failing call, gives null. y gives the built-in Kotlin types a type belongs to; e0
// tells whether a modifier makes a selectable group.
package w6;

import java.lang.reflect.Method;

public final class f_2 {
    private f_2() {
    }

    /** fillMaxWidth: the element takes the whole width of its parent. */
    public static z2.n_2 x(z2.n_2 modifier) {
        return modifier.d(new l3.u_2(t3.d_2.a));
    }

    /** The public method {@code name} of {@code cls}, or null. */
    public static Method K(Class<?> cls, String name, Class<?>... parameterTypes) {
        if (cls == null || name == null) {
            return null;
        }
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    /** The public method {@code name} of the class named {@code className}, or null. */
    public static Method L(String className, String name, Class<?>... parameterTypes) {
        try {
            return K(Class.forName(className), name, parameterTypes);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** Calls {@code method} on {@code receiver} (null for a static method); null when the call fails. */
    public static Object b0(Object receiver, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }

    /** builtIns: the built-in types (Nothing, Any?) a Kotlin type belongs to. */
    public static ao.BuiltIns y(ao.x_2 type) {
        return ao.BuiltIns.INSTANCE;
    }

    /** Whether a modifier makes its row or column a selectable group (as a.a_2.N). */
    public static boolean e0(z2.n_2 modifier) {
        return a.a_2.N(modifier);
    }
}
