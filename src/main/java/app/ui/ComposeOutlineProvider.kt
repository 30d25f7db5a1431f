/*
 * Outline provider whose getOutline passes the view to a_2.t and then always throws
 * NullPointerException, never filling the outline.
 */
package app.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.samsung.android.rubin.sdk.module.fence.a_2

class ComposeOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        a_2.t(view)
        throw NullPointerException()
    }
}
