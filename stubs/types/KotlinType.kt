// Stand-in for kotlin-reflect's KotlinType: a constructor applied to type arguments, maybe marked nullable, with the
// type annotations it carries (none here).
package types

open class KotlinType(
    val constructor: TypeConstructor,
    val arguments: List<TypeProjection>,
    val isMarkedNullable: Boolean
) {
    open val annotations: List<Any>
        get() = emptyList()

    fun makeNullableAsSpecified(nullable: Boolean): KotlinType = TypeUtils.makeNullableAsSpecified(this, nullable)

    override fun equals(other: Any?): Boolean = other is KotlinType && constructor == other.constructor &&
        arguments == other.arguments && isMarkedNullable == other.isMarkedNullable

    override fun hashCode(): Int = (constructor.hashCode() * 31 + arguments.hashCode()) * 31 + isMarkedNullable.hashCode()
}
