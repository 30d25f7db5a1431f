// Stand-in for kotlin-reflect's UnsignedTypes.isUnsignedType (as hm.TypeChecks): whether a type is UByte, UShort,
// UInt or ULong.
package hm

import descriptors.ClassifierDescriptor
import types.KotlinType

object TypeChecks {
    private val UNSIGNED = setOf("kotlin.UByte", "kotlin.UShort", "kotlin.UInt", "kotlin.ULong")

    @JvmStatic
    fun isUnsigned(type: KotlinType?): Boolean {
        val declaration = type?.constructor?.declarationDescriptor
        return declaration is ClassifierDescriptor && !type.isMarkedNullable && declaration.fqName() in UNSIGNED
    }
}
