// Stand-in name for kotlinx.coroutines' CoroutineDispatcher as called under the short name e_2 (cp).
package cp

typealias e_2 = kotlinx.coroutines.CoroutineDispatcher
