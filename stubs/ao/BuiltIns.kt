// Stand-in for Kotlin's KotlinBuiltIns: the Nothing, Any and nullable Any types (o = nothingType,
// p = nullableAnyType, e = anyType), the other built-in class types by name, and an array type's element type (g).
package ao

object BuiltIns {
    @JvmField
    val NOTHING = TypeConstructor("Nothing")

    @JvmField
    val ANY = TypeConstructor("Any")

    fun o(): x_2 = x_2(NOTHING)

    fun p(): x_2 = x_2(ANY, emptyList(), true)

    /** anyType: the non-null Any type. */
    fun e(): x_2 = x_2(ANY)

    /** The built-in class type named [name] ("Int", "String", "UByte", ...). */
    fun type(name: String): x_2 = x_2(TypeConstructor(name))

    /**
     * getArrayElementType: T of Array<T>, Int of IntArray (and the other primitive arrays); null for a type that
     * is no array.
     */
    fun g(arrayType: x_2): x_2? {
        val name = arrayType.w0().name
        if (name == "Array") return arrayType.u0().singleOrNull()?.b()
        if (name.endsWith("Array") && name.removeSuffix("Array") in PRIMITIVES) return type(name.removeSuffix("Array"))
        return null
    }

    private val PRIMITIVES = setOf("Boolean", "Char", "Byte", "Short", "Int", "Float", "Long", "Double")
}
