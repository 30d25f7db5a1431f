package view.scale

import android.view.View

/** Padding of a bar's content while it scales in. */
object ScaleHelper {
    /** Sets the view's padding to the given left, top, right and bottom values. */
    @JvmStatic
    fun setPaddingScale(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(left, top, right, bottom)
    }
}
