// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass under a name one version of the code uses.
package types;

import glance.widget.util.ClassReference;

public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static ClassReference classReferenceOf(Class<?> jClass) {
        return new ClassReference(jClass);
    }
}
