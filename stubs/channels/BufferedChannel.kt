// Stand-in for kotlinx-coroutines' internal BufferedChannel (as channels.BufferedChannel): a channel with the
// given buffer capacity and overflow policy, served by the library's public Channel factory.
package channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

open class BufferedChannel<E>(capacity: Int, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND) :
    Channel<E> by Channel(capacity, onBufferOverflow)
