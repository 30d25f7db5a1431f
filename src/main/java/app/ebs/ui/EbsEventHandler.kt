/*
 * Handles the fragment's UI callbacks, chosen by kind. Kind 0 swaps between the nested scroll view
 * and the list for a count. Kind 1 saves and logs an essential-app check change. Kind 2 logs and
 * applies a sort order, then reloads apps. Any other kind passes a pair to the fragment's
 * applyAppList. Each branch casts its argument to the type it expects and returns Unit, and saves
 * and reloads are launched on the view model's scope.
 */
package app.ebs.ui

import analytics.SALogger
import android.util.Log
import android.view.View
import com.samsung.android.lool.R
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import coroutines.CoroutineLauncher
import velvalia.SortType
import ebs.viewmodel.loadApps
import ebs.viewmodel.saveAppData
import lifecycle.ViewTreeLifecycle

/**
 * kind is fixed at construction and picks the branch for every call, while owner supplies the
 * binding, view model, strings and screen id.
 */
class EbsEventHandler(val kind: Int, val owner: EbsMainBoardFragment) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val selectedAppList = p1 as Int
                val binding = owner.mBinding
                // Only a zero count while searching hides the list. A zero count outside search
                // mode still shows the recycler view.
                if (selectedAppList == 0 && owner.searchMode) {
                    binding.nestedScrollView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.nestedScrollView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                return Unit
            }
            1 -> { // essential app toggled
                val appData = p1 as EbsAppData
                // A non-selectable item is only logged: nothing is saved and no analytics event is
                // sent.
                if (appData.isSelectable) {
                    val eventId: String
                    if (appData.isChecked) {
                        eventId = owner.getString(R.string.eventID_PowerSavingMode_add_essential_app)
                        val viewModel = owner.mViewModel
                        // The last argument of saveAppData is 1 when the app was checked
                        // and 0 when it was unchecked.
                        CoroutineLauncher.launch(
                            ViewTreeLifecycle.scopeOf(viewModel), null, null,
                            { saveAppData(viewModel, appData, 1) }, 3
                        )
                    } else {
                        eventId = owner.getString(R.string.eventID_PowerSavingMode_remove_essential_app)
                        val viewModel = owner.mViewModel
                        CoroutineLauncher.launch(
                            ViewTreeLifecycle.scopeOf(viewModel), null, null,
                            { saveAppData(viewModel, appData, 0) }, 3
                        )
                    }
                    // Sent for both check and uncheck, with the package name as the event detail.
                    SALogger.sendEventWithDetailOnly(owner.screenId, eventId, appData.packageName)
                } else {
                    Log.d("VelvaLia.VelvaLiaMainBoardFragment", "onEbsAppsItemSelected essential app, skip !")
                }
                return Unit
            }
            2 -> { // list filter selected
                val sortType = p1 as SortType
                val eventId = owner.getString(R.string.eventID_PowerSavingMode_select_app_list_filter)
                // Ordinal 1 logs "0" and ordinal 2 logs "1". Ordinal 0 and any ordinal above 2 log
                // "2".
                val sortDetail = when (sortType.ordinal) {
                    1 -> "0"
                    2 -> "1"
                    else -> "2"
                }
                SALogger.sendEventWithDetailOnly(owner.screenId, eventId, sortDetail)
                val viewModel = owner.mViewModel
                // The sort type is stored before the reload is launched, so the launched loadApps
                // call can already see it.
                viewModel.sortType = sortType
                CoroutineLauncher.launch(
                    ViewTreeLifecycle.scopeOf(viewModel), null, null,
                    { viewModel.loadApps(0) }, 3
                )
                return Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here. An argument that is not a Pair
                // fails this cast with ClassCastException.
                val appListData = p1 as Pair<*, *>
                EbsMainBoardFragment.applyAppList(owner, appListData)
                return Unit
            }
        }
    }
}
