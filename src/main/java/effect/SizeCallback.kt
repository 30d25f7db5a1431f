package effect

/**
 * Hands a view's size to its render effect when it runs.
 */
class SizeCallback(
    @JvmField val effect: RenderEffectController,
    @JvmField val width: Int,
    @JvmField val height: Int,
) : Runnable {
    override fun run() {
        effect.width = width
        effect.height = height
    }
}
