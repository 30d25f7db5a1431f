// Stand-in for Kotlin's KotlinType (short name x_2): a type constructor (w0), its arguments (u0) and whether it
// is marked nullable (x0). A flexible type ([FlexibleType]) has a lower and an upper bound.
package ao

open class x_2(
    private val constructor: TypeConstructor,
    private val arguments: List<h0_2> = emptyList(),
    private val nullable: Boolean = false,
) : types.KotlinTypeBase {
    fun w0(): TypeConstructor = constructor

    fun u0(): List<h0_2> = arguments

    fun x0(): Boolean = nullable

    override fun equals(other: Any?): Boolean =
        other is x_2 && other !is FlexibleType && this !is FlexibleType &&
            other.constructor == constructor && other.arguments == arguments && other.nullable == nullable

    override fun hashCode(): Int = (constructor.hashCode() * 31 + arguments.hashCode()) * 31 + nullable.hashCode()

    override fun toString(): String =
        constructor.name + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) + (if (nullable) "?" else "")
}

/** A flexible type: [lower]..[upper]. */
class FlexibleType(@JvmField val lower: x_2, @JvmField val upper: x_2) : x_2(lower.w0(), lower.u0(), lower.x0()) {
    override fun equals(other: Any?): Boolean = other is FlexibleType && other.lower == lower && other.upper == upper

    override fun hashCode(): Int = lower.hashCode() * 31 + upper.hashCode()

    override fun toString(): String = "($lower..$upper)"
}

/**
 * TypeConstructor: a named class or type parameter with its declared type parameters and its declaration
 * descriptor (k(), null when none is known).
 */
open class TypeConstructor(
    @JvmField val name: String,
    val parameters: List<Any> = emptyList(),
    private val descriptor: Any? = null,
) {
    fun k(): Any? = descriptor
}
