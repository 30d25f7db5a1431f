// Stand-in for Kotlin's FunctionDescriptorImpl under the short name k0_2 (pm): a named function with its extension
// receiver, value parameters and return type.
package pm

open class k0_2(
    name: names.Name,
    private val receiver: r0_2?,
    private val parameters: List<r0_2>,
    override val returnType: co.x_2?,
) : m_2(name), mm.u_2 {
    override fun U(): r0_2? = receiver

    override fun N(): List<Any?> = parameters
}
