// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass under a name one version of the code uses.
package reflect.support;

import reflect.ClassRef;

public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassRef of(Class<?> jClass) {
        return new ClassRef(jClass);
    }
}
