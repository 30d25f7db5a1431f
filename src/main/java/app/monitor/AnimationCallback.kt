package app.monitor

/** Told once when a light effect animation has finished, whether it ran out or was cancelled. */
fun interface AnimationCallback {
    fun onFinished()
}
