// Stand-in for Compose text's string annotation (as app.codec.AnimationSource): a plain string over a range of text.
package app.codec

data class AnimationSource(val value: String)
