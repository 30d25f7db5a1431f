// Stand-in for kotlin-reflect's StandardNames.FqNames (as builtins.StandardFqNames): qualified names of standard
// classes.
package builtins

import names.FqName

object StandardFqNames {
    @JvmField
    val KCLASS = FqName("kotlin.reflect.KClass")
}
