// Stand-in for Kotlin's KotlinBuiltIns: the Nothing, Any and nullable Any types (o = nothingType,
// p = nullableAnyType).
package ao

object BuiltIns {
    @JvmField
    val NOTHING = TypeConstructor("Nothing")

    @JvmField
    val ANY = TypeConstructor("Any")

    fun o(): x_2 = x_2(NOTHING)

    fun p(): x_2 = x_2(ANY, emptyList(), true)
}
