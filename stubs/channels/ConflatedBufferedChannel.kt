// Stand-in for kotlinx-coroutines' internal ConflatedBufferedChannel (as channels.ConflatedBufferedChannel): a
// buffered channel that drops elements by its overflow policy instead of suspending.
package channels

import kotlinx.coroutines.channels.BufferOverflow

class ConflatedBufferedChannel<E>(capacity: Int, onBufferOverflow: BufferOverflow) :
    BufferedChannel<E>(capacity, onBufferOverflow)
