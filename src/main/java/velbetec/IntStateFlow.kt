package velbetec

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

// Int state flow kept in a shared-flow buffer; its value is the last replayed element.
internal class IntStateFlow(
    replay: Int,
    bufferCapacity: Int,
    onBufferOverflow: BufferOverflow
) : SharedFlowImpl<Int>(replay, bufferCapacity, onBufferOverflow), StateFlow<Int> {
    override val value: Int
        @Synchronized get() {
            // Throws if read before anything has been emitted.
            val buffer = buffer!!
            // This reduces to head + bufferSize - 1, the newest element. The mask needs a
            // power-of-two buffer: size 8, head 6, 3 elements gives 8 and 7, which is 0.
            return buffer[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer.size - 1)] as Int
        }

    /**
     * The argument is a delta. Locking makes the read, add and emit one step against other
     * increments and reads.
     */
    @Synchronized
    fun increment(value: Int) {
        tryEmit(this.value + value)
    }
}
