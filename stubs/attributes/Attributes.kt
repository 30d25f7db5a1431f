// Stand-in for kotlin-reflect's TypeAttributes (as attributes.Attributes): the attributes of a type; EMPTY when
// it has none.
package attributes

class Attributes(val attributes: List<*>) {
    companion object {
        @JvmField
        val EMPTY = Attributes(emptyList<Any>())
    }
}
