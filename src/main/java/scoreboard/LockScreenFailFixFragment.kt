/*
 * Fix page for a lock screen failure, driven by the global setting lockscreen_fail_status: status
 * 0 closes the page on resume, and status 2 picks a different helper.
 */
package scoreboard

import android.view.View
import com.samsung.android.lool.R
import com.samsung.android.sm.score.ui.ErrorFromNotiActivity
import app.battery2.ServiceConfig
import app.scoreboard.ScoreBoardAction
import settings.SettingsPolicy
import settings.globalInt

class LockScreenFailFixFragment : BaseFixFragment() {

    override fun onResume() {
        super.onResume()
        // A status of 0 leaves the page. If opened from a notification, it finishes that activity;
        // otherwise it goes back through the dispatcher.
        if (requireContext().globalInt("lockscreen_fail_status") == 0) {
            if (activity is ErrorFromNotiActivity) {
                (activity as ErrorFromNotiActivity?)?.finish()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    override fun getFragmentName(): String = "LockScreenFailFixFragment"


    /**
     * Throws if the fragment is not attached to a context.
     */
    override fun getScreenId(): String = context!!.getString(R.string.screenID_ScoreBoard_Result_Lockscreen_Fail)

    override fun initExtras() {
        super.initExtras()
        // Pages opened from a notification hide the skip button, if the bottom bar exists.
        if (arguments?.getBoolean("fromNoti", false) == true) {
            fragmentBinding?.let { bottomButtonBar ->
                bottomButtonBar.rootView.findViewById<View>(R.id.skip_btn)?.visibility = View.GONE
            }
        }
    }

    override fun navigateToNextFix() {
        // Without a host listener the base method would throw on hostListener!!, so the activity
        // is finished instead.
        if (hostListener == null) {
            activity?.finish()
        } else {
            super.navigateToNextFix()
        }
    }

    override fun getLogTag(): String = "LockScreenFailFix"

    override fun createHelper(): ScoreBoardAction {
        // A status of 2 selects SettingsPolicy(24). Every other status uses ServiceConfig(25).
        return if (requireContext().globalInt("lockscreen_fail_status") == 2) {
            SettingsPolicy(24)
        } else {
            ServiceConfig(25)
        }
    }
}
