package androidx.compose.runtime

import android.content.Context
import app.battery.BatteryUsageUtils
import app.optimize.AppOptimizeViewModel
import app.restrict.BatteryStatsViewModel
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import app.battery5.BatteryUsageState
import ebs.viewmodel.EbsMainViewModel
import v3.HistoryResult
import app.mapping.AppOptimizeViewModel as CareReportOptimizeViewModel

/**
 * A callback for its [owner], chosen by [kind]: 5 sets each app pair the repository loads, sorted, as the ebs view
 * model's apps; 6 tells whether an app's package is in the owner's package list; 7 sets each battery usage state as
 * the battery stats view model's entity set; 13 tells whether an app usage entity passes the anomaly filter of the
 * owner context; 16 and 17 set each app issue list as the app optimize view model's live data.
 */
class z1_2(private val kind: Int, private val owner: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            5 -> {
                val viewModel = owner as EbsMainViewModel
                @Suppress("UNCHECKED_CAST")
                viewModel.appViewModel.setValue(viewModel.sortApps(value as Pair<List<EbsAppData>, List<EbsAppData>>))
            }
            6 -> return (owner as List<*>).contains((value as EbsAppData).packageName)
            7 -> BatteryStatsViewModel.setEntitySet(owner as BatteryStatsViewModel, value as BatteryUsageState?)
            13 -> return BatteryUsageUtils.isFilteredByAnomaly(owner as Context, value as AppUsageEntity)
            16 -> {
                @Suppress("UNCHECKED_CAST")
                ((owner as CareReportOptimizeViewModel).appList as HistoryResult<Any?>).setValue(value)
            }
            17 -> (owner as AppOptimizeViewModel).liveData.setValue(value)
            else -> throw IllegalArgumentException("z1_2 kind $kind")
        }
        return Unit
    }
}
