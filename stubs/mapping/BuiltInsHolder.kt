// Stand-in helper: the built-ins a built-in class belongs to (as mapping.BuiltInsHolder).
package mapping

import builtins.BuiltIns

object BuiltInsHolder {
    @JvmStatic
    fun of(builtInClass: BuiltIns.BuiltInClass): BuiltIns = builtInClass.owner()
}
