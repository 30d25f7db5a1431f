package fadingedge

/**
 * How a scrolling view draws its fading edges; applied by CommonUtils.applyFadingEdge.
 */
sealed interface FadingEdgeState {
    companion object {
        /** The state a list takes when its layout names none: hidden. */
        @JvmField
        val DEFAULT: FadingEdgeState = FadingEdgeHidden
    }
}

/** No fading edge at all. */
object FadingEdgeHidden : FadingEdgeState

/** The view's default fading edges. */
object FadingEdgeShown : FadingEdgeState

object FadingEdgeTop : FadingEdgeState

object FadingEdgeBottom : FadingEdgeState

/** The default of the rounded-corner scroll views. */
object FadingEdgeNone : FadingEdgeState

/** A fading edge of the given length. */
class FadingEdgeCustom(val length: Int) : FadingEdgeState
