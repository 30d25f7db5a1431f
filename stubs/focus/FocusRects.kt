// Stand-in for Compose UI's focus properties' unspecified focus rectangle (as focus.FocusRects.UNSPECIFIED).
package focus

import support.Rect

object FocusRects {
    @JvmField
    val UNSPECIFIED = Rect(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
}
