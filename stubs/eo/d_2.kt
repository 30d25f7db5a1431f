// Stand-in name for Kotlin's NewKotlinTypeChecker as called under the short name d_2 of package eo.
package eo

typealias d_2 = bo.d_2
