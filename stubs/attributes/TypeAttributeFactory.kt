// Stand-in for kotlin-reflect's toAttributes helper (as attributes.TypeAttributeFactory): attributes for a Java
// type used in one place.
package attributes

import descriptors.TypeParameterDescriptor
import javatypes.Flexibility
import javatypes.JavaTypeAttributes
import types.TypeUsage

object TypeAttributeFactory {
    @JvmStatic
    fun toAttributes(
        usage: TypeUsage,
        isForAnnotationParameter: Boolean,
        upperBoundForTypeParameter: TypeParameterDescriptor?,
        mask: Int
    ): JavaTypeAttributes = JavaTypeAttributes(usage, Flexibility.INFLEXIBLE, false, isForAnnotationParameter, null)
}
