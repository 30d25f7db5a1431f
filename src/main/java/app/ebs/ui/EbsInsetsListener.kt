/*
 * Passes new insets to the fragment of the currently selected tab, found by tag, and drops them
 * when no such fragment exists.
 */
package app.ebs.ui

import android.graphics.Insets
import app.scroll.InsetsListener
import com.samsung.android.sm.powermode.ebs.ui.VelvaLiaMainBoardActivity

class EbsInsetsListener(private val activity: VelvaLiaMainBoardActivity) : InsetsListener {
    override fun onInsetsChanged(insets: Insets) {
        activity.mAdapter.getFragmentAt(activity.selectedTab)?.let { fragment ->
            fragment.updateInsets(insets)
        }
    }
}
