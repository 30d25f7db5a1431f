// Stand-in for kotlin-reflect's FqName as called under the short name jn.c_2: a dotted fully qualified name.
package jn

class c_2(private val name: String) {
    override fun equals(other: Any?): Boolean = other is c_2 && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
