// Stand-in for kotlin-reflect's SimpleType: a type that is not flexible.
package types

import annotations.Annotations
import annotations.EmptyAnnotations

class SimpleType @JvmOverloads constructor(
    constructor: TypeConstructor,
    arguments: List<TypeProjection>,
    isMarkedNullable: Boolean,
    override val annotations: Annotations = EmptyAnnotations.INSTANCE
) : KotlinType(constructor, arguments, isMarkedNullable) {
    override fun withNullability(nullable: Boolean): SimpleType =
        if (nullable == isMarkedNullable) this else SimpleType(constructor, arguments, nullable, annotations)

    override fun withAnnotations(newAnnotations: Annotations): SimpleType =
        SimpleType(constructor, arguments, isMarkedNullable, newAnnotations)
}
