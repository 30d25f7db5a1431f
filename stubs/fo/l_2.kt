// Stand-in for Kotlin's ErrorUtils under the short name l_2 (fo): error types carrying their message (c, as
// typeerror.ErrorTypes) and whether a class descriptor is an error class (f; the descriptors here are found
// classes, none is an error class).
package fo

object l_2 {
    @JvmStatic
    fun c(kind: k_2, vararg arguments: String): types.ComposeResult = typeerror.ErrorTypes.createErrorType(kind, *arguments)

    @JvmStatic
    fun f(descriptor: Any?): Boolean = false
}
