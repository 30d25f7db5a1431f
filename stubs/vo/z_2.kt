// Stand-in for kotlinx.coroutines' CoroutineScope under the short name z_2 (package vo).
package vo

typealias z_2 = kotlinx.coroutines.CoroutineScope
