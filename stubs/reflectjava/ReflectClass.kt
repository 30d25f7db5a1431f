// Stand-in for kotlin-reflect's ReflectJavaClass (as reflectjava.ReflectClass): a Java class as a classifier.
package reflectjava

class ReflectClass(val klass: Class<*>) {
    /** The dotted name; null for local and anonymous classes. */
    fun fqName(): String? = klass.canonicalName
}
