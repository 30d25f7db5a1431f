/*
 * Backs the fix screen for lock-screen failures, driven by the global int lockscreen_fail_status.
 * Status 2 or any other value picks the score-board action. Status 0 on resume closes the screen.
 * Opening it from a notification hides the skip button in the bottom sheet.
 */
package app.dashboard

import android.view.View
import app.battery2.ServiceConfig
import app.scoreboard.ScoreBoardAction
import settings.SettingsPolicy
import settings.globalInt
import com.samsung.android.lool.R
import com.samsung.android.sm.score.ui.ErrorFromNotiActivity

class LockScreenFailFixFragment : BaseFixFragment() {

    override fun getFixInfoHelper(): ScoreBoardAction {
        // Status 2 selects SettingsPolicy(24); any other value selects ServiceConfig(25).
        return if (requireContext().globalInt("lockscreen_fail_status") == 2) {
            SettingsPolicy(24)
        } else {
            ServiceConfig(25)
        }
    }

    override fun getLogTag(): String {
        return "LockScreenFailFix"
    }

    override fun onResume() {
        super.onResume()
        // Status 0 closes the screen. An ErrorFromNotiActivity is finished directly; any other
        // host is not finished here, and the call goes to its onBackPressedDispatcher instead.
        if (requireContext().globalInt("lockscreen_fail_status") == 0) {
            val activity = getActivity()
            if (activity is ErrorFromNotiActivity) {
                activity.finish()
            } else {
                // With no activity or no dispatcher, nothing happens.
                if (activity == null) {
                    return
                }
                val onBackPressedDispatcher = activity.onBackPressedDispatcher
                if (onBackPressedDispatcher == null) {
                    return
                }
                onBackPressedDispatcher.b()
            }
        }
    }

    override fun getFragmentName(): String {
        return "LockScreenFailFixFragment"
    }

    override fun getScreenId(): String {
        // mContext!! throws NullPointerException if the context has not been set.
        val string = mContext!!.getString(R.string.screenID_ScoreBoard_Result_Lockscreen_Fail)
        return string
    }

    override fun setupListeners() {
        super.setupListeners()
        val args = getArguments()
        // fromNoti stays false when there are no arguments or no such key.
        var fromNoti = false
        if (args != null) {
            fromNoti = args.getBoolean("fromNoti", false)
        }
        // The skip button is hidden only when the bottom sheet, its root view and the button all
        // exist; any null along the chain leaves it as it is.
        if (fromNoti) {
            val holder = bottomSheet
            if (holder != null) {
                val root = holder.rootView
                if (root != null) {
                    val view = root.findViewById<View?>(R.id.skip_btn)
                    if (view != null) {
                        view.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    override fun openNextFragment() {
        // With no host there is no page chain to continue, so the activity finishes instead.
        if (host == null) {
            val activity = getActivity()
            if (activity != null) {
                activity.finish()
            }
        } else {
            super.openNextFragment()
        }
    }
}
