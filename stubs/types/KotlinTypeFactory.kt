// Stand-in for kotlin-reflect's KotlinTypeFactory: makes simple types; the expanded type of an inline class is not
// known here (null), so such a class is written under its own name.
package types

object KotlinTypeFactory {
    @JvmStatic
    fun simpleType(
        attributes: TypeAttributes,
        constructor: TypeConstructor,
        arguments: List<TypeProjection>,
        nullable: Boolean
    ): SimpleType = SimpleType(constructor, arguments, nullable)

    @JvmStatic
    fun computeExpandedTypeForInlineClass(type: KotlinType, visited: HashSet<Any>): Any? = null
}
