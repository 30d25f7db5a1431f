package velbetec

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds a single emit reference that callers invoke as a function value.
 */
internal object EmitReference {
    // Unbound reference to FlowCollector.emit; the collector is passed as the first argument.
    val emitFunction: suspend FlowCollector<Any?>.(Any?) -> Unit = FlowCollector<Any?>::emit
}
