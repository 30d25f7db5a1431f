// Stand-in for kotlin-reflect's KotlinTypeFactory helpers (as types.TypeFactory): error checks, flexible types and
// simple types made from a constructor, arguments and annotations.
package types

import annotations.Annotations
import typeerror.ErrorTypes

object TypeFactory {
    @JvmStatic
    fun isError(type: ComposeType): Boolean = type is ErrorTypes.ErrorType

    /** The upper bound of a flexible type, or the type itself. */
    @JvmStatic
    fun upperIfFlexible(type: ComposeResult): ComposeType = if (type is FlexibleBounds) type.upper else type

    /** The same type when both bounds are one, else the flexible type between them. */
    @JvmStatic
    fun flexibleType(lower: ComposeResult, upper: ComposeResult): ComposeResult =
        if (lower == upper) lower else FlexibleComposeType(lower, upper)

    /** A Kotlin type between two bounds; it reads as its lower bound. */
    class Flexible(val lower: SimpleType, val upper: SimpleType) :
        KotlinType(lower.constructor, lower.arguments, lower.isMarkedNullable) {
        override val annotations: Annotations get() = lower.annotations
    }

    /** The same type when both bounds are one, else the flexible type between them. */
    @JvmStatic
    fun flexibleType(lower: SimpleType, upper: SimpleType): KotlinType = if (lower == upper) lower else Flexible(lower, upper)

    /** The type with the given arguments (and annotations, else its own). */
    @JvmStatic
    fun replaceArguments(type: SimpleType, arguments: List<TypeProjection>, annotations: Annotations?, mask: Int): SimpleType =
        SimpleType(type.constructor, arguments, type.isMarkedNullable, annotations ?: type.annotations)

    /** The type with the enhancement of the origin; types carry no enhancement here, so the type itself. */
    @JvmStatic
    fun inheritEnhancement(type: KotlinType, origin: KotlinType): KotlinType = type

    /** The attributes a type gets from its annotations: here the annotations themselves. */
    @JvmStatic
    fun toAttributes(annotations: Annotations): Annotations = annotations

    @JvmStatic
    fun simpleType(
        attributes: Annotations,
        constructor: TypeConstructor,
        arguments: List<TypeProjection>,
        nullable: Boolean
    ): SimpleType = SimpleType(constructor, arguments, nullable, attributes)
}
