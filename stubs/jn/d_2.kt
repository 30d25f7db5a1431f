// Stand-in for kotlin-reflect's FqNameUnsafe as called under the short name d_2 (package jn): a dotted name with the
// name it sits in (b, null at the root) and its last segment (c).
package jn

class d_2(@JvmField val a: String, @JvmField val b: d_2?, @JvmField val c: names.Name?) {
    override fun equals(other: Any?): Boolean = other is d_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a
}
