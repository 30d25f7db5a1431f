// Stand-in for Guava's AbstractFuture.Listener (as futures.ListenerNode): a listener and the executor it runs on,
// linked to the one added before it.
package futures

import java.util.concurrent.Executor

class ListenerNode(@JvmField val task: Runnable?, @JvmField val executor: Executor?) {
    @JvmField
    var next: ListenerNode? = null
}
