// Stand-in for kotlin-reflect's KotlinType: a constructor applied to type arguments, maybe marked nullable.
package types

open class KotlinType(
    val constructor: TypeConstructor,
    val arguments: List<TypeProjection>,
    val isMarkedNullable: Boolean
) {
    override fun equals(other: Any?): Boolean = other is KotlinType && constructor == other.constructor &&
        arguments == other.arguments && isMarkedNullable == other.isMarkedNullable

    override fun hashCode(): Int = (constructor.hashCode() * 31 + arguments.hashCode()) * 31 + isMarkedNullable.hashCode()
}
