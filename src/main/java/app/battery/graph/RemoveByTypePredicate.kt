package app.battery.graph

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.battery.RestrictionController
import app.battery.usage2.AppUsageAdapter
import app.battery.usage2.AppUsageListAdapter
import app.battery5.DeviceUsageEntity
import app.common.DialogEventHandler
import app.util.AppIconCache
import app.welnetix.AnomalyFilter
import java.util.stream.Collectors

/**
 * The graph screens' per-app battery list for a day or its last charge: usage per day
 * ([totalByApp]), per day and hour ([hourlyByApp]) and since the last charge ([lastChargeList]).
 * The list shows the apps the anomaly filter keeps, highest use first.
 */
class RemoveByTypePredicate(context: Context, type: Int) : DeviceFeatureUtils(context, type) {
    @JvmField
    val totalByApp: HashMap<Any?, Any?> = HashMap()

    @JvmField
    val hourlyByApp: HashMap<Any?, Any?> = HashMap()

    @JvmField
    var lastChargeList: DeviceUsageEntity? = DeviceUsageEntity(0)

    /** The list may scroll; its container gets all corners rounded for type 101, else the bottom ones. */
    override fun resetLayout(rootView: ViewGroup) {
        listView.setScrollingAllowed(true)
        val container = rootView.findViewById<android.view.View>(com.samsung.android.lool.R.id.usage_app_list_container)
        if (container is app.ui.widget.RoundedCornerDelegate) {
            container.setRoundedCorners(if (type == 101) 15 else 12)
        }
    }

    override fun createItemView(context: Context, iconCache: AppIconCache, colorTagUpdater: RestrictionController): AppUsageAdapter =
        AppUsageListAdapter(context, iconCache, colorTagUpdater)

    /**
     * Type 102 reads the last-charge usage. Hour 24 reads the whole day; any other hour reads that
     * hour of the day. A missing day or hour gives an empty map.
     */
    override fun getUsageMap(type: Int, day: Int, order: Int): Map<*, *> {
        try {
            if (type == 102) {
                return lastChargeList!!.appUsageEntityList
            }
            if (order == 24) {
                return (totalByApp[day] as DeviceUsageEntity).appUsageEntityList
            }
            return ((hourlyByApp[day] as Map<*, *>)[order] as DeviceUsageEntity).appUsageEntityList
        } catch (e: NullPointerException) {
            Log.w("DC.BatteryUsageDetailAppList", "err", e)
        } catch (e: ClassCastException) {
            Log.w("DC.BatteryUsageDetailAppList", "err", e)
        }
        return HashMap<Any, Any>()
    }

    override fun filterTopApps(context: Context, list: ArrayList<Any?>): ArrayList<*> =
        list.stream()
            .filter(AnomalyFilter(context, 1))
            .sorted(DialogEventHandler(14).comparator)
            .collect(Collectors.toCollection { ArrayList<Any?>() })

    /** The same as updateGraph (name as the date selection calls it). */
    fun update(type: Int, day: Int, hours: Int) {
        updateGraph(type, day, hours)
    }

    /** Shows the list for the graph type, day and hours picked on the graph. */
    fun updateGraph(type: Int, day: Int, hours: Int) {
        updateBatteryUsageList(type, day, hours)
    }
}
