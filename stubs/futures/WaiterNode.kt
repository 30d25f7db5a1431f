// Stand-in for Guava's AbstractFuture.Waiter (as futures.WaiterNode): a thread waiting for the future, linked to the
// one that waited before it.
package futures

class WaiterNode(@Volatile @JvmField var thread: Thread? = null) {
    @Volatile
    @JvmField
    var next: WaiterNode? = null
}
