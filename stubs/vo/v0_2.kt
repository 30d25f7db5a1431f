// Stand-in for kotlinx.coroutines' CoroutineDispatcher under the short name v0_2 (package vo).
package vo

typealias v0_2 = kotlinx.coroutines.CoroutineDispatcher
