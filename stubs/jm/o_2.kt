// Stand-in for Kotlin's StandardNames.FqNames under the short name o_2 (jm): Q is the name of kotlin.reflect.KClass, d of
// kotlin.Unit.
package jm

import names.FqNameUnsafe

object o_2 {
    @JvmField
    val Q: FqNameUnsafe = FqNameUnsafe("kotlin.reflect.KClass")

    @JvmField
    val d: FqNameUnsafe = FqNameUnsafe("kotlin.Unit")
}
