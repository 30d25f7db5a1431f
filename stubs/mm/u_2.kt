// Stand-in for Kotlin's FunctionDescriptor under the short name u_2 (mm): a function's extension receiver (U, null
// when it has none), its value parameters (N) and its return type.
package mm

interface u_2 {
    fun U(): pm.r0_2?

    fun N(): List<Any?>

    val returnType: co.x_2?
}
