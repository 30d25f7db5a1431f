package effectapi

/** A view that shows a guiding light: setShown shows it at once, without animation, or hides it. */
interface GuidingEffect {
    fun setShown(shown: Boolean)
}
