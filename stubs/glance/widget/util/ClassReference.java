// Stand-in for Kotlin's class reference (KClass of a Java class) under a name one version of the code uses.
package glance.widget.util;

public class ClassReference {
    public final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        this.jClass = jClass;
    }

    /** The canonical name; null for local and anonymous classes. */
    public String getQualifiedName() {
        if (jClass.isAnonymousClass() || jClass.isLocalClass()) {
            return null;
        }
        return jClass.getCanonicalName();
    }
}
