// Stand-in for a compiler-made when-mapping table over an enum's ordinals (as enums.EnumOrdinals): the case of a
// callable kind, 1 for a property, 2 for its getter, 3 for its setter, 0 otherwise.
package enums

object EnumOrdinals {
    @JvmStatic
    fun ordinal(kind: Int): Int = when (kind) {
        2 -> 1
        3 -> 2
        4 -> 3
        else -> 0
    }
}
