// Stand-in for Kotlin reflection's KClass under the name one version of the code uses (reflect.KClass): a class
// classifier with its Java class, as the short-named dm.d_2 is.
package reflect;

public class KClass extends dm.d_2 {
    public KClass(Class<?> jClass) {
        super(jClass);
    }

    /** The canonical name; null for local and anonymous classes. */
    public String getQualifiedName() {
        return j();
    }
}
