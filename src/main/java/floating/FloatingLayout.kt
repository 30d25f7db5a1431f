package floating

import android.view.View

/** A layout floating at the bottom of an activity, e.g. a search bar. */
class FloatingLayout(val root: View) {
    /** The height the layout takes; 0 before it is laid out. */
    fun getLayoutHeight(): Int = root.height
}
