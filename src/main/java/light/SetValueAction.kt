package light

/** Sets one value of a light effect, run through [LightEffect.execute]. */
class SetValueAction(
    @JvmField val effect: LightEffect,
    @JvmField val value: Float,
    @JvmField val id: Int
) : Runnable {
    override fun run() {
        effect.setValue(id, value)
    }
}
