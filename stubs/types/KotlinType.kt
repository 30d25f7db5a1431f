// Stand-in for kotlin-reflect's KotlinType: a constructor applied to type arguments, maybe marked nullable, with the
// annotations written on it. It is a types.ComposeResult as well, so both models of a type meet in it.
package types

import annotations.Annotations
import annotations.EmptyAnnotations

open class KotlinType(
    val constructor: TypeConstructor,
    val arguments: List<TypeProjection>,
    @get:JvmName("markedNullable") val isMarkedNullable: Boolean
) : ComposeResult {
    open val annotations: Annotations get() = EmptyAnnotations.INSTANCE
    /** The members of the type; none unless a subclass knows them. */
    open val memberScope: vn.MemberScope get() = vn.AnimationScaleValue.EMPTY

    fun makeNullableAsSpecified(nullable: Boolean): KotlinType = withNullability(nullable)

    override fun typeConstructor(): TypeConstructor = constructor

    override fun isMarkedNullable(): Boolean = isMarkedNullable

    override fun unwrap(): KotlinType = this

    override fun arguments(): List<TypeProjection> = arguments

    /** The type's attributes: its annotations. */
    fun attributes(): Annotations = annotations

    open fun withNullability(nullable: Boolean): KotlinType =
        if (nullable == isMarkedNullable) this else SimpleType(constructor, arguments, nullable, annotations)

    open fun withAnnotations(newAnnotations: Annotations): KotlinType =
        SimpleType(constructor, arguments, isMarkedNullable, newAnnotations)

    override fun equals(other: Any?): Boolean = other is KotlinType && constructor == other.constructor &&
        arguments == other.arguments && isMarkedNullable == other.isMarkedNullable

    override fun hashCode(): Int = (constructor.hashCode() * 31 + arguments.hashCode()) * 31 + isMarkedNullable.hashCode()
}
