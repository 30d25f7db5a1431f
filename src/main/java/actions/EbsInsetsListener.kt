/*
 * Forwards received window insets to the fragment on the activity's selected tab; nothing happens
 * if the adapter finds no fragment there.
 */
package actions

import android.graphics.Insets
import app.base.InsetsListener
import com.samsung.android.sm.powermode.ebs.ui.VelvaLiaMainBoardActivity

class EbsInsetsListener(private val activity: VelvaLiaMainBoardActivity) : InsetsListener {
    override fun onInsetsReceived(insets: Insets) {
        val fragment = activity.mAdapter.findFragmentAt(activity.selectedTab)
        fragment?.updateInsets(insets)
    }
}
