// Stand-in for kotlin-reflect's ErrorUtils: whether a declaration stands for an unresolved (error) class. Every
// declaration of this model is resolved.
package errors

import descriptors.ModuleInfo

object ErrorUtils {
    @JvmStatic
    fun isError(descriptor: ModuleInfo?): Boolean = false
}
