// Stand-in for kotlin-reflect's TypeUtils (as types.TypeUtils).
package types

object TypeUtils {
    @JvmStatic
    fun makeNullableAsSpecified(type: KotlinType, nullable: Boolean): KotlinType =
        if (type.isMarkedNullable == nullable) type else KotlinType(type.constructor, type.arguments, nullable)
}
