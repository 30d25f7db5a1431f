// Stand-in for Kotlin reflection's KClass under the short name d_2 (dm): a class classifier with its Java class;
// k() is its simple name, j() its qualified name (null for local and anonymous classes), l(value) whether value
// is an instance of it; i() the qualified name as another build calls it.
package dm

open class d_2(@JvmField val jClass: Class<*>) : e_2 {
    fun k(): String? = jClass.simpleName

    fun j(): String? = if (jClass.isAnonymousClass || jClass.isLocalClass) null else jClass.canonicalName

    fun l(value: Any?): Boolean = jClass.isInstance(value)

    fun i(): String? = j()

    override fun equals(other: Any?): Boolean = other is d_2 && other.jClass == jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "class " + jClass.name
}
