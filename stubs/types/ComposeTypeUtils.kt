// Stand-in for kotlin-reflect's type checks (as types.ComposeTypeUtils).
package types

import builtins.BuiltInTypes

object ComposeTypeUtils {
    /** Whether the type is kotlin.Unit. */
    @JvmStatic
    fun isUnitType(type: ComposeType): Boolean = BuiltInTypes.isBuiltInUnit(type)
}
