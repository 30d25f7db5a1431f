package effect

import light.LightEffect

/** Gives the light effect that animations write their values to; null while none is shown. */
class AnimationConfig(@JvmField var effect: LightEffect?) {
    fun getEffect(): LightEffect? = effect
}
