// Stand-in for the SESL reflection helpers (short name f_2 in package w6): find a method by class and name, and call
// it; a missing class or method, or a failing call, gives null. y gives the built-in Kotlin types a type belongs to; e0
// tells whether a modifier makes a selectable group; h0 maps a Kotlin type to its JVM type. x and w are Glance's
// fillMaxWidth and fillMaxSize.
package w6;

import java.lang.reflect.Method;

public final class f_2 {
    private f_2() {
    }

    /** fillMaxSize: the element takes the whole width and height of its parent (as el.c_2.s). */
    public static z2.n_2 w(z2.n_2 modifier) {
        return el.c_2.s(modifier);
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

    /**
     * mapType: the JVM type of a Kotlin type, as the signature code writes it: a primitive for a non-null Kotlin
     * primitive, else the class by its internal name (built-ins by their Java classes, a nullable primitive by its box).
     */
    public static en.KotlinTypeMapping h0(ao.x_2 type, en.TypeMapping mode, mo.MappingHolder factory) {
        return h0(type.w0().name, type.x0());
    }

    /** The JVM type of the Kotlin class named fqName, nullable or not, as h0 above gives it. */
    public static en.KotlinTypeMapping h0(String fqName, boolean nullable) {
        for (jm.PrimitiveKind kind : jm.PrimitiveKind.values()) {
            if (fqName.equals(kind.getTypeFqName().getValue().asString())) {
                if (!nullable) {
                    return new en.PrimitiveTypeRef(kind);
                }
                String box = kind == jm.PrimitiveKind.INT ? "Integer"
                        : kind == jm.PrimitiveKind.CHAR ? "Character"
                        : fqName.substring("kotlin.".length());
                return new en.ObjectTypeRef("java/lang/" + box);
            }
        }
        switch (fqName) {
            case "kotlin.Any":
                return new en.ObjectTypeRef("java/lang/Object");
            case "kotlin.String":
                return new en.ObjectTypeRef("java/lang/String");
            default:
                return new en.ObjectTypeRef(fqName.replace('.', '/'));
        }
    }
}
