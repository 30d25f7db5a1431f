package app.floatingbottom

/**
 * Registered by a fix child page with its host between onStart and onStop; the host hands the
 * bottom app bar height to the page through it.
 */
class FloatingBottomListener(@JvmField val callback: AbsFixChildFragment)
