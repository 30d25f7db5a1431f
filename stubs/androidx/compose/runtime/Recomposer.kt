// Stand-in for Compose runtime Recomposer: the state of the recomposer that owns compositions, and how many changes
// it has applied.
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class Recomposer(val effectCoroutineContext: CoroutineContext) {
    enum class State { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

    private val state = MutableStateFlow(State.Idle)

    val currentState: StateFlow<State> get() = state

    /** The number of composition changes applied so far. */
    @Volatile
    var changeCount: Long = 0L
        private set

    fun recordChange() {
        changeCount++
    }

    fun cancel() {
        state.value = State.ShutDown
    }

    fun close() {
        state.value = State.ShutDown
    }
}
