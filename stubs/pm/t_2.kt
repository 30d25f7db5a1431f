// Stand-in for Kotlin's FunctionDescriptorImpl under the short name t_2 (pm): a function with its value parameters
// (N).
package pm

open class t_2(name: names.Name, private val valueParameters: List<q0_2>) : m_2(name) {
    fun N(): List<q0_2> = valueParameters
}
