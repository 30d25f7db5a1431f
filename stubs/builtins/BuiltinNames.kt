// Stand-in for kotlin-reflect's StandardNames (as builtins.BuiltinNames).
package builtins

object BuiltinNames {
    @JvmField
    val reflectPackage: String = "kotlin.reflect"

    @JvmField
    val ANY: names.FqName = names.FqName("kotlin.Any")
}
