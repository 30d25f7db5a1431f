// Stand-in for kotlin-reflect's inline class checks as called under the name Boxed (package app.dialog2): whether
// a class is inline or a value class, and whether a type is a type parameter bounded by one.
package app.dialog2

import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import types.KotlinType

object Boxed {
    @JvmStatic
    fun isInline(descriptor: Any?): Boolean = descriptor is ClassDescriptor && descriptor.isInline

    @JvmStatic
    fun isValue(descriptor: Any?): Boolean = descriptor is ClassDescriptor && descriptor.isValue

    /** A type parameter whose first class bound is an inline class. */
    @JvmStatic
    fun isNullable(type: KotlinType): Boolean {
        val parameter = type.constructor.declarationDescriptor as? TypeParameterDescriptor ?: return false
        val bound = typeutil.TypeUtils.representativeUpperBound(parameter).constructor.declarationDescriptor
        return isInline(bound)
    }
}
