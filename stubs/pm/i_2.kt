// Stand-in for Kotlin's ClassConstructorDescriptorImpl under the short name i_2 (pm): a class's constructor.
package pm

open class i_2(valueParameters: List<q0_2>) : t_2(names.Name("<init>"), valueParameters)
