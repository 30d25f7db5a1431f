/*
 * Resets search in both tab fragments whenever a different tab is chosen, then stores the new tab
 * index on the activity and logs it.
 */
package actions

import com.samsung.android.lool.R
import com.samsung.android.sm.powermode.ebs.ui.VelvaLiaMainBoardActivity
import com.samsung.android.util.SemLog
import app.logging2.SALogger
import tabs.OnTabSelectedListener
import tabs.Tab

class EbsTabSelectListener(private val activity: VelvaLiaMainBoardActivity) : OnTabSelectedListener {
    override fun onTabSelected(tab: Tab?) {
        // Reselecting the current tab returns early and leaves search state untouched.
        if (tab != null && tab.position == activity.selectedTab) {
            return
        }
        SemLog.i("VelvaLia.VelvaLiaMainBoardActivity", "onTabSelected: ${tab?.position} - Resetting search for all fragments")
        val adapter = activity.mAdapter

        // Falls back to findFragmentAt only when the cached fragment reference is null.
        adapter.firstFragment?.updateSearchViewState(false) ?: adapter.findFragmentAt(0)?.updateSearchViewState(false)
        adapter.secondFragment?.updateSearchViewState(false) ?: adapter.findFragmentAt(1)?.updateSearchViewState(false)

        activity.selectedTab = tab?.position!!
        val eventId = activity.getString(R.string.eventID_PowerSavingMode_select_app_mode)
        SALogger.insertEventLog(activity.screenId, eventId, activity.selectedTab)
    }
}
