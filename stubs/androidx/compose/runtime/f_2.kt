// Stand-in for Compose runtime BroadcastFrameClock.FrameAwaiter (short name f_2): the waiting continuation (a) and
// the frame block it runs (b).
package androidx.compose.runtime

class f_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null
}
