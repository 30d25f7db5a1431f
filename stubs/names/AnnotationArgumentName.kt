// Stand-in for kotlin-reflect's Name (as names.AnnotationArgumentName): an identifier, or a special name such as
// "<init>" that no source can spell.
package names

class AnnotationArgumentName(private val name: String) {
    val isSpecial: Boolean
        get() = name.startsWith("<")

    fun identifier(): String = name

    fun asString(): String = name

    override fun equals(other: Any?): Boolean = other is AnnotationArgumentName && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        /** The plain identifier [name] (kotlin-reflect's Name.identifier). */
        @JvmStatic
        fun of(name: String): AnnotationArgumentName = AnnotationArgumentName(name)
    }
}
