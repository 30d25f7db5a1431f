// Stand-in for kotlin-reflect's KotlinBuiltIns: the built-in types (Any?) and the checks on built-in classes (primitive
// and primitive-array classes, the kotlin package, arrays, a given class).
package builtins

import descriptors.ClassifierDescriptor
import descriptors.Collector
import descriptors.ModuleInfo
import names.FqName
import types.KotlinType
import types.SimpleType

class KotlinBuiltIns private constructor() {
    val nullableAnyType: KotlinType = SimpleType(BuiltInClass("kotlin.Any").typeConstructor, emptyList(), true)

    companion object {
        @JvmField
        val DEFAULT = KotlinBuiltIns()

        @JvmStatic
        fun getPrimitiveType(descriptor: Collector): PrimitiveType? =
            PrimitiveType.values().firstOrNull { "kotlin." + it.typeName == descriptor.fqName() }

        @JvmStatic
        fun getPrimitiveArrayType(descriptor: Collector): PrimitiveType? =
            PrimitiveType.values().firstOrNull { "kotlin." + it.typeName + "Array" == descriptor.fqName() }

        @JvmStatic
        fun isUnderKotlinPackage(descriptor: ModuleInfo): Boolean =
            (descriptor as? ClassifierDescriptor)?.fqName()?.startsWith("kotlin.") == true

        @JvmStatic
        fun isArray(type: KotlinType): Boolean =
            (type.constructor.declarationDescriptor as? ClassifierDescriptor)?.fqName() == "kotlin.Array"

        @JvmStatic
        fun isConstructedFromGivenClass(descriptor: Collector, fqName: FqName): Boolean =
            descriptor.fqName() == fqName.asString()
    }
}
