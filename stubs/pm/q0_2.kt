// Stand-in for Kotlin's ValueParameterDescriptorImpl under the short name q0_2 (pm): a function's parameter, with
// its name, type and position.
package pm

open class q0_2(name: names.Name, type: co.x_2, @JvmField val index: Int) : r0_2(name, type)
