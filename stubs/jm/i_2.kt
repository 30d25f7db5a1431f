// Stand-in name for Kotlin's KotlinBuiltIns checks as called under the short name i_2 of package jm.
package jm

typealias i_2 = hm.i_2
