/*
 * When a different tab is selected, this resets search on both page fragments, stores the new tab
 * index on the activity and logs it as an analytics value. Each fragment comes from the adapter's
 * cached field, with a lookup by tag used only when that field is null.
 */
package app.ebs.ui

import analytics.SALogger
import com.samsung.android.lool.R
import com.samsung.android.sm.powermode.ebs.ui.VelvaLiaMainBoardActivity
import com.samsung.android.util.SemLog
import tabs.TabEntry
import tabs.TabSelectionCallback

class EbsTabSelectedListener(private val activity: VelvaLiaMainBoardActivity) : TabSelectionCallback {
    override fun onTabSelected(tab: TabEntry?) {
        if (tab != null && tab.position == activity.selectedTab) return

        SemLog.i(
            "VelvaLia.VelvaLiaMainBoardActivity",
            "onTabSelected: " + tab?.position + " - Resetting search for all fragments"
        )

        activity.mAdapter.let { adapter ->
            val allAppsFragment = adapter.allAppsFragment
            if (allAppsFragment != null) {
                allAppsFragment.updateSearchViewState(false)
            } else {
                adapter.getFragmentAt(0)?.updateSearchViewState(false)
            }

            val essFragment = adapter.essentialAppsFragment
            if (essFragment != null) {
                essFragment.updateSearchViewState(false)
            } else {
                adapter.getFragmentAt(1)?.updateSearchViewState(false)
            }
        }

        activity.selectedTab = tab?.position!!

        val eventId = activity.getString(R.string.eventID_PowerSavingMode_select_app_mode)
        // The index is sent as a long value, so selecting tab 1 logs 1.
        SALogger.sendEventWithValue(activity.screenId, eventId, activity.selectedTab.toLong())
    }
}
