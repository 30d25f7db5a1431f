/*
 * Dispatches one-argument events for an EbsMainBoardFragment, with kind fixing how the argument is
 * cast and used. An integer picks whether the scroll view or the list is shown, an EbsAppData
 * change updates the view model, a SortOrder is applied, and any other kind goes to handlePair.
 * The app and sort cases also write an event log entry through SALogger.
 */
package actions

import android.util.Log
import android.view.View
import com.samsung.android.lool.R
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import app.logging2.SALogger
import app.ebs.util.SortOrder

class EbsEventHandler(private val kind: Int, private val fragment: EbsMainBoardFragment) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // The scroll view shows only when the value is 0 and searchMode is set; any other
            // value, or search mode off, shows the list instead.
            0 -> if ((p1 as Int) == 0 && fragment.searchMode) {
                fragment.mBinding.scrollView.visibility = View.VISIBLE
                fragment.mBinding.list.visibility = View.GONE
            } else {
                fragment.mBinding.scrollView.visibility = View.GONE
                fragment.mBinding.list.visibility = View.VISIBLE
            }
            1 -> {
                val newData = p1 as EbsAppData
                // Apps that are not suspendable are only logged at debug level, and are neither
                // updated nor recorded.
                if(newData.suspendable) {
                    val testString = if(newData.checkedState) {
                        fragment.getString(R.string.eventID_PowerSavingMode_add_essential_app).also {
                            fragment.mViewModel.ebsAppDataUpdate(newData, isChecked = true)
                        }
                    } else {
                        fragment.getString(R.string.eventID_PowerSavingMode_remove_essential_app).also {
                            fragment.mViewModel.ebsAppDataUpdate(newData, isChecked = false)
                        }
                    }
                    SALogger.insertEventLogWithDetail(fragment.screenId, testString, newData.packageName)
                } else {
                    Log.d("VelvaLia.VelvaLiaMainBoardFragment", "onEbsAppsItemSelected essential app, skip !")
                }
            }
            2 ->  {
                val order = p1 as SortOrder
                val testString = fragment.getString(R.string.eventID_PowerSavingMode_select_app_list_filter)
                // The log detail encodes the order: LOCALE as "0", ADD as "1", and every other
                // order as "2".
                val detail = when (order) {
                    SortOrder.LOCALE -> "0"
                    SortOrder.ADD -> "1"
                    else -> "2"
                }

                SALogger.insertEventLogWithDetail(fragment.screenId, testString, detail)
                fragment.mViewModel.setSortedByAndUpdateUi(order)
            }
            else -> fragment.handlePair(p1 as Pair<*, *>)
       }
    }
}
