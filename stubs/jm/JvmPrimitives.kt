// Stand-in for kotlin-reflect's StandardNames.FqNames (as jm.JvmPrimitives): the names of the built-in
// classes that the JVM's primitives and void map to.
package jm

import names.FqNameUnsafe

object JvmPrimitives {
    @JvmField
    val unitFqName: FqNameUnsafe = FqNameUnsafe("kotlin.Unit")

    /** kotlin.Result, the inline class whose functions keep their names. */
    @JvmField
    val primitiveFqName: names.FqName = names.FqName("kotlin.Result")
}
