/*
 * Supplies the app list for the battery usage graph, keyed by day, plus a separate last-charge
 * entry. updateFromData replaces both from a BatteryUsageState. getUsageMap then reads one of them
 * by type and day, and returns an empty map instead of throwing when the entry is missing.
 */
package app.battery.graph

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.util.AppIconCache
import app.battery.RestrictionController
import app.common.DialogEventHandler
import app.welnetix.AnomalyFilter
import app.battery.usage2.AppUsageAdapter
import app.battery.usage2.AppUsageListAdapter
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity
import java.util.stream.Collectors

class BatteryUsageMainAppList(context: Context) : DeviceFeatureUtils(context, 100) {
    @JvmField
    val usageMap: HashMap<Int, DeviceUsageEntity> = HashMap()

    @JvmField
    var lastChargeList: DeviceUsageEntity? = DeviceUsageEntity(0)

    override fun resetLayout(rootView: ViewGroup) {
        listView.setScrollingEnabled(false)
        listView.scrollingAllowed = false
    }

    override fun createItemView(context: Context, iconCache: AppIconCache, colorTagUpdater: RestrictionController): AppUsageAdapter {
        return AppUsageListAdapter(context, iconCache, colorTagUpdater)
    }

    override fun getUsageMap(type: Int, day: Int, order: Int): Map<*, *> {
        val lastCharge = lastChargeList
        // Type 102 reads the last-charge entry whenever one is set; any other type, or a null
        // entry, goes by day.
        return if (type == 102 && lastCharge != null) {
            lastCharge.appUsageEntityList
        } else {
            try {
                // A day with no entry makes !! throw, and the catch below turns that into an empty
                // map, as it does for a value of the wrong type.
                usageMap[day]!!.appUsageEntityList
            } catch (e: NullPointerException) {
                Log.w("DC.BatteryUsageMainAppList", "err", e)
                HashMap<Any, Any>()
            } catch (e: ClassCastException) {
                Log.w("DC.BatteryUsageMainAppList", "err", e)
                HashMap<Any, Any>()
            }
        }
    }

    fun updateFromData(batteryStats: BatteryUsageState) {
        usageMap.clear()
        // The cast is unchecked, so wrongly typed entries fail only when read, where getUsageMap
        // catches the ClassCastException.
        usageMap.putAll(batteryStats.batteryUsageDailyList as Map<Int, DeviceUsageEntity>)
        lastChargeList = batteryStats.deviceUsageToday
    }

    override fun filterTopApps(context: Context, list: ArrayList<Any?>): ArrayList<*> {
        // Keeps the items that pass AnomalyFilter, orders them by the handler's comparator and
        // keeps at most the first three.
        return list.stream()
            .filter(AnomalyFilter(context, 2))
            .sorted(DialogEventHandler(12).comparator)
            .limit(3L)
            .collect(Collectors.toCollection(com.samsung.scsp.framework.core.b_2(6))) as ArrayList<*>
    }
}
