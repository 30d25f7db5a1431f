package app.ui.anim

import android.view.View

object EbsSettings {
    /** Gives the view the padding, in px: left, top, right, bottom. */
    @JvmStatic
    fun applyPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(left, top, right, bottom)
    }
}
