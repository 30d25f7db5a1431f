package frame

/** Work the widget service runs as a suspending task. */
fun interface FrameListener {
    suspend fun onFrame()
}
