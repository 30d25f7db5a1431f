// Stand-in for kotlin-reflect's TypeUtils (as types.TypeUtils).
package types

object TypeUtils {
    /** The type a primitive is boxed to: the same type, nullable. */
    @JvmStatic
    fun boxedType(type: KotlinType): KotlinType = makeNullableAsSpecified(type, true)

    @JvmStatic
    fun expandedType(descriptor: descriptors.TypeAliasDescriptor): KotlinType = descriptor.expandedType
    @JvmStatic
    fun makeNullableAsSpecified(type: KotlinType, nullable: Boolean): KotlinType =
        if (type.isMarkedNullable == nullable) type else KotlinType(type.constructor, type.arguments, nullable)
}
