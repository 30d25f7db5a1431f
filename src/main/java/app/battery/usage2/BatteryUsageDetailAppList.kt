package app.battery.usage2

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.battery.RestrictionController
import app.battery5.DeviceUsageEntity
import app.common.DialogEventHandler
import app.ui.widget.RoundedCornerDelegate
import app.util.AppIconCache
import app.welnetix.AnomalyFilter
import com.samsung.android.lool.R
import java.util.stream.Collectors

/**
 * The app list of the battery usage screen for one day: usage per day and hour
 * ([usageMapsByGroup]), per whole day ([usageByGroupId]) and since the last charge
 * ([defaultUsageData]). It shows the apps the anomaly filter keeps, highest use first.
 */
class BatteryUsageDetailAppList(context: Context, type: Int) : BatteryAppListElement(context, type) {
    /** Day index to a map of hour to that hour's usage. */
    @JvmField
    val usageMapsByGroup: HashMap<Any?, Any?> = HashMap()

    /** Day index to that whole day's usage. */
    @JvmField
    val usageByGroupId: HashMap<Any?, Any?> = HashMap()

    /** Usage since the last charge. */
    @JvmField
    var defaultUsageData: DeviceUsageEntity = DeviceUsageEntity(0)

    /** The list may scroll; a rounded container gets all corners for type 101, else the bottom ones. */
    override fun attachViews(listScreen: ViewGroup) {
        recyclerView.setScrollingAllowed(true)
        val container = listScreen.findViewById<android.view.View>(R.id.usage_app_list_container)
        if (container is RoundedCornerDelegate) {
            container.setRoundedCorners(if (type == 101) 15 else 12)
        }
    }

    override fun createAdapter(context: Context, appIconCache: AppIconCache, anomalyController: RestrictionController): AppUsageAdapter =
        AppUsageListAdapter(context, appIconCache, anomalyController)

    override fun filterApps(context: Context, appUsageEntities: ArrayList<Any?>): ArrayList<Any?> =
        appUsageEntities.stream()
            .filter(AnomalyFilter(context, 1))
            .sorted(DialogEventHandler(14).comparator)
            .collect(Collectors.toCollection { ArrayList<Any?>() })

    /**
     * Query mode 102 reads the usage since the last charge. Hour 24 reads the whole day; any other
     * hour reads that hour of the day. A missing day or hour gives an empty map.
     */
    override fun queryUsage(queryMode: Int, selectedDate: Int, selectedHour: Int): Map<*, *> {
        if (queryMode == 102) {
            return defaultUsageData.appUsageEntityList
        }
        try {
            if (selectedHour == 24) {
                return (usageByGroupId[selectedDate] as DeviceUsageEntity).appUsageEntityList
            }
            return ((usageMapsByGroup[selectedDate] as Map<*, *>)[selectedHour] as DeviceUsageEntity).appUsageEntityList
        } catch (e: NullPointerException) {
            Log.w("DC.BatteryUsageDetailAppList", "err", e)
        } catch (e: ClassCastException) {
            Log.w("DC.BatteryUsageDetailAppList", "err", e)
        }
        return HashMap<Any, Any>()
    }
}
