// Stand-in for kotlinx-coroutines' BufferedChannel close-or-cancel (as channels.ClosableChannel): close with an
// optional cause, or cancel when [cancel] is set; true when this call closed it.
package channels

interface ClosableChannel<E> {
    fun close(cause: Throwable?, cancel: Boolean): Boolean
}
