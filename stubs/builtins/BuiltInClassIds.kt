// Stand-in for kotlin-reflect's StandardClassIds (as builtins.BuiltInClassIds).
package builtins

import names.ClassId

object BuiltInClassIds {
    @JvmField
    val UNIT = ClassId("kotlin.Unit")
}
