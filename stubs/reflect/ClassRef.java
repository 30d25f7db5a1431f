// Stand-in for Kotlin's class reference (KClass of a Java class) under a name one version of the code uses.
package reflect;

public class ClassRef extends glance.widget.util.ClassReference {
    public ClassRef(Class<?> jClass) {
        super(jClass);
    }
}
