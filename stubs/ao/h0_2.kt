// Stand-in for Kotlin's TypeProjectionImpl (short name h0_2): a type argument's projection kind (a), its type (b)
// and whether it is a star projection (c); the same projection as co.TypeParam.
package ao

open class h0_2 @JvmOverloads constructor(
    private val type: x_2,
    private val kind: b1_2 = b1_2.INVARIANT,
    private val star: Boolean = false,
) : co.TypeParam {
    fun a(): b1_2 = kind

    override fun projectionKind(): co.Variance = kind

    override fun isStarProjection(): Boolean = star

    override fun type(): Any = type

    fun b(): x_2 = type

    fun c(): Boolean = star

    override fun equals(other: Any?): Boolean =
        other is h0_2 && other.type == type && other.kind == kind && other.star == star

    override fun hashCode(): Int = (type.hashCode() * 31 + kind.hashCode()) * 31 + star.hashCode()

    override fun toString(): String = when {
        star -> "*"
        kind == b1_2.INVARIANT -> type.toString()
        kind == b1_2.IN_VARIANCE -> "in $type"
        else -> "out $type"
    }
}
