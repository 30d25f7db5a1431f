// Stand-in for Compose text's TextMotion (as app.style.Flag): its linearity and whether subpixel positioning is on.
package app.style

data class Flag(val linearity: Int, val subpixelTextPositioning: Boolean)
