// Stand-in for Kotlin's reflection factory (kotlin.jvm.internal.Reflection) under the short name z_2: a is the
// factory, and b gives the class classifier (dm.d_2) of a Java class.
package kotlin.jvm.internal;

public final class z_2 {
    public static final z_2 a = new z_2();

    private z_2() {
    }

    public dm.d_2 b(Class<?> jClass) {
        return new dm.d_2(jClass);
    }
}
