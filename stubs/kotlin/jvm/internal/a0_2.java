// Stand-in for the Kotlin runtime's reflection factory, called under its short name: b(Class)
// gives the Kotlin class of a Java class.
package kotlin.jvm.internal;

import kotlin.reflect.KClass;

public class a0_2 {
    public KClass b(Class type) {
        return new ClassReference(type);
    }
}
