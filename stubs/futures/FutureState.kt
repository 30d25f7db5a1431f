// Stand-in for Guava's AbstractFuture as its atomic helpers reach it (as futures.FutureState): the future's value,
// its listeners (a stack of ListenerNode) and its waiting threads (a stack of WaiterNode), each swapped atomically.
package futures

open class FutureState {
    @Volatile
    @JvmField
    var value: Any? = null

    @Volatile
    @JvmField
    var listeners: ListenerNode? = null

    @Volatile
    @JvmField
    var waiters: WaiterNode? = null
}
