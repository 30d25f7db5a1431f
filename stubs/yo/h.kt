// Stand-in for kotlinx.coroutines' FlowCollector under the short name h (package yo): f takes each value of the
// flow it collects; as a FlowCollector, emit hands on to f, so a flow can be collected with it.
package yo

import kotlinx.coroutines.flow.FlowCollector

interface h<T> : FlowCollector<T> {
    suspend fun f(value: T)

    override suspend fun emit(value: T) = f(value)
}
