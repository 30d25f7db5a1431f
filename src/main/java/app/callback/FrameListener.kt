package app.callback

/** Told the new on/off state of a toggle. */
fun interface FrameListener {
    fun invoke(enabled: Boolean)
}
