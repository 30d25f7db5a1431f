// Stand-in for kotlin-reflect's JavaTypeAttributes: how a Java type is being turned into a Kotlin type; the erasure
// attributes of a Java type.
package javatypes

import descriptors.TypeParameterDescriptor
import typeattrs.ErasureAttributes
import types.TypeUsage

class JavaTypeAttributes(
    val usage: TypeUsage,
    val flexibility: Flexibility,
    val isRaw: Boolean,
    val isForAnnotationParameter: Boolean,
    override val visitedTypeParameters: Set<TypeParameterDescriptor>?
) : ErasureAttributes(visitedTypeParameters, null) {
    companion object {
        /** A copy with the given flexibility and rawness; a null flexibility keeps the current one. */
        @JvmStatic
        fun copy(
            attributes: JavaTypeAttributes,
            flexibility: Flexibility?,
            isRaw: Boolean,
            visited: Set<TypeParameterDescriptor>?,
            defaultType: Any?,
            mask: Int
        ): JavaTypeAttributes = JavaTypeAttributes(
            attributes.usage,
            flexibility ?: attributes.flexibility,
            isRaw,
            attributes.isForAnnotationParameter,
            visited ?: attributes.visitedTypeParameters
        )
    }
}
