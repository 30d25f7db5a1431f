// Stand-in for a compiled flow-collector lambda (short name f_2; ap is kotlinx.coroutines.flow's short package),
// called with its kind and the objects it closes over. Kind 5 passes each value on to the downstream collector
// (first); the observed source (second) and the flag (third) ride along.
package ap

import kotlinx.coroutines.flow.FlowCollector

class f_2(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> (first as FlowCollector<Any?>).emit(value)
            else -> throw UnsupportedOperationException("f_2 kind $kind")
        }
    }
}
