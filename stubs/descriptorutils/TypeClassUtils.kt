// Stand-in for kotlin-reflect's type and value-class checks (as descriptorutils.TypeClassUtils).
package descriptorutils

import descriptors.ClassNameRef
import descriptors.Collector
import descriptors.PropertyDescriptor
import types.ComposeResult
import types.ComposeType

object TypeClassUtils {
    /** The type a value class wraps, or null for any other type. */
    @JvmStatic
    fun unboxedType(type: ComposeType): ComposeResult? =
        (type.typeConstructor().declarationDescriptor() as? Collector)?.underlyingType()

    /** A class with a name that source can spell (not a special name). */
    @JvmStatic
    fun isPlainClass(descriptor: Collector): Boolean = !descriptor.getName().isSpecial

    /** A getter that takes nothing: no parameters and no extension receiver. */
    @JvmStatic
    fun isTrivialAccessor(descriptor: PropertyDescriptor): Boolean =
        descriptor.valueParameters().isEmpty() && descriptor.extensionReceiverParameter() == null

    @JvmStatic
    fun isValueClass(type: ComposeType): Boolean =
        (type.typeConstructor().declarationDescriptor() as? Collector)?.valueClassRepresentation() != null

    /** A member of a value class. */
    @JvmStatic
    fun isBuiltIn(descriptor: ClassNameRef): Boolean =
        (descriptor.containingDeclaration() as? Collector)?.valueClassRepresentation() != null

    @JvmStatic
    fun isValueClassType(type: ComposeType): Boolean = isValueClass(type)

    @JvmStatic
    fun isNullableType(type: ComposeType): Boolean = type.isMarkedNullable()
}
