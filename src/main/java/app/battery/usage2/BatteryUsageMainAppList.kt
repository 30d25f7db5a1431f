/*
 * Feeds a BatteryAppListElement of type 100 with per-app usage maps restored from a
 * BatteryUsageState, and trims the shown apps to at most three filtered and sorted entries.
 * restoreState must run before daily lookups return data; until then they fall back to an empty
 * map.
 */
package app.battery.usage2

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.battery.RestrictionController
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity
import app.welnetix.AnomalyFilter
import app.common.DialogEventHandler
import app.util.AppIconCache
import java.util.stream.Collectors

class BatteryUsageMainAppList(context: Context) :
    BatteryAppListElement(context, 100) {

    /**
     * Daily usage keyed by the index that queryUsage receives; restoreState replaces its contents
     * entirely.
     */
    val usageMaps = HashMap<Int, DeviceUsageEntity?>()
    var lastChargeList: DeviceUsageEntity? = DeviceUsageEntity(0)

    override fun attachViews(parent: ViewGroup) {
        recyclerView.D0(false)
        recyclerView.F1 = false
    }

    override fun createAdapter(context: Context, iconCache: AppIconCache, listener: RestrictionController): AppUsageAdapter = AppUsageListAdapter(context, iconCache, listener)

    // Keeps at most three matching apps, in dashboard order
    override fun filterApps(context: Context, list: ArrayList<Any>): ArrayList<Any> =
        list.stream()
            .filter(AnomalyFilter(context, 2))
            .sorted(DialogEventHandler(14).comparator)
            .limit(3)
            .collect(Collectors.toCollection { ArrayList() })

    /**
     * Type 102 returns the last-charge entity's map while that entity is non-null. Other types, or
     * a null last-charge entity, look up usageMaps by index. Example: index 5 with no entry throws
     * inside the try, is logged, and yields an empty map.
     */
    override fun queryUsage(typeId: Int, index: Int, t: Int): Map<*, *>? {
        if (typeId == 102) {
            lastChargeList?.let {
                return it.appUsageEntityList
            }
        }
        try {
            return usageMaps[index]!!.appUsageEntityList
        } catch (ne: NullPointerException) {
            Log.w("DC.BatteryUsageMainAppList", "err", ne)
        } catch (ce: ClassCastException) {
            Log.w("DC.BatteryUsageMainAppList", "err", ce)
        }
        return HashMap<Any, Any>()
    }

    fun restoreState(state: BatteryUsageState) {
        usageMaps.clear()
        usageMaps.putAll(state.batteryUsageDailyList as Map<Int, DeviceUsageEntity?>)
        lastChargeList = state.deviceUsageToday
    }
}
