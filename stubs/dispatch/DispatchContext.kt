// Stand-in for kotlinx-coroutines' CoroutineDispatcher as called under the name dispatch.DispatchContext.
package dispatch

typealias DispatchContext = kotlinx.coroutines.CoroutineDispatcher
