// Stand-in name for Kotlin's descriptor utilities as called under the short name d_2 of package sn.
package sn

typealias d_2 = qn.d_2
