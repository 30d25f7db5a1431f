// Stand-in for Glance's InteractiveFrameClock (short name g_2 in q3): the scope it sends frames in (a), the
// nanosecond clock (b), the lock (d), the frames per second (t) and the time of the last frame (u).
package q3

import kotlinx.coroutines.CoroutineScope

class g_2(@JvmField val a: CoroutineScope, @JvmField val b: () -> Any?) {
    @JvmField
    val d = Any()

    @JvmField
    var t: Long = 60L

    @JvmField
    var u: Long = 0L

    /** Records a frame sent at [timeNanos]. */
    fun sendFrame(timeNanos: Long) {
        synchronized(d) {
            u = timeNanos
        }
    }
}
