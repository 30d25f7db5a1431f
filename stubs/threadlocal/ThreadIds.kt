// Stand-in for the Compose runtime's thread-id helpers of SnapshotThreadLocal (as threadlocal.ThreadIds): the id of
// the calling thread, and the empty per-thread map.
package threadlocal

object ThreadIds {
    @JvmField
    val EMPTY_MAP = ThreadValueMap(LongArray(0), arrayOfNulls(0))

    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id
}
