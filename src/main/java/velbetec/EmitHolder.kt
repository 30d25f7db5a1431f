package velbetec

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * At runtime a suspend function takes a trailing Continuation, which is what this cast relies on.
 */
internal object EmitHolder {
    // The emit reference seen as a plain three-argument function: collector, value, continuation.
    @Suppress("UNCHECKED_CAST")
    val emitter = EmitReference.emitFunction as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
