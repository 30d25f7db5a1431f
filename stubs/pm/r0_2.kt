// Stand-in for Kotlin's VariableDescriptorImpl under the short name r0_2 (pm): a named variable with its type.
package pm

open class r0_2(name: names.Name, @JvmField val type: co.x_2) : m_2(name)
