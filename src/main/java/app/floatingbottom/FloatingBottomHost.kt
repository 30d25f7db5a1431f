package app.floatingbottom

/**
 * An activity that keeps fix child pages in its content frame and tells them the visible height
 * of its bottom app bar.
 */
interface FloatingBottomHost
