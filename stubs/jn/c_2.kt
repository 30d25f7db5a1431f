// Stand-in for kotlin-reflect's FqName as called under the short name jn.c_2: a dotted fully qualified name; a is
// its unsafe form, c the root (empty) name.
package jn

class c_2(private val name: String) {
    /** The name of an unsafe name. */
    constructor(unsafe: d_2) : this(unsafe.a)

    /** toUnsafe. */
    val a: d_2
        get() = d_2(name, null, if (name.isEmpty()) null else names.Name(name.substringAfterLast('.')))

    override fun equals(other: Any?): Boolean = other is c_2 && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        @JvmField
        val c = c_2("")
    }
}
