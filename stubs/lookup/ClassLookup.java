// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass under a name one version of the code uses.
package lookup;

import glance.widget.util.ClassReference;

public final class ClassLookup {
    private ClassLookup() {
    }

    public static ClassReference getClassReference(Class<?> jClass) {
        return new ClassReference(jClass);
    }
}
