package viewutil

import android.view.View

object ViewUtils {
    /** Redraws the view after its drawing state was changed directly. */
    @JvmStatic
    fun refresh(view: View) {
        view.invalidate()
    }
}
