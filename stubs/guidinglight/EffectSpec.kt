// Stand-in for the guiding light effect library's effect spec (as guidinglight.EffectSpec): the glow's start and
// end size and its luminance.
package guidinglight

class EffectSpec(val startSize: Float, val endSize: Float, val luminance: Float)
