// Stand-in name for Kotlin's TypeParameterDescriptor as called under the short name s0_2 of package mm.
package mm

typealias s0_2 = km.s0_2
