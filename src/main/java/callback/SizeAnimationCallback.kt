package callback

/** Told once when a size animation of the light effect has ended or was cancelled. */
fun interface SizeAnimationCallback {
    fun onAnimationEnd()
}
