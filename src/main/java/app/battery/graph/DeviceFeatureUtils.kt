package app.battery.graph

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.battery.RestrictionController
import app.battery.usage2.AppUsageAdapter
import app.battery.usage2.BatteryAppListElement
import app.util.AppIconCache

/**
 * The graph screens' app usage list: the battery app list element, with the steps the graph's
 * lists supply under their own names (the layout reset, the item adapter, the usage query and the
 * top-app filter). [listView] is the element's list.
 */
abstract class DeviceFeatureUtils(context: Context, type: Int) : BatteryAppListElement(context, type) {
    val listView: RecyclerView
        get() = recyclerView

    abstract fun resetLayout(rootView: ViewGroup)

    abstract fun createItemView(context: Context, iconCache: AppIconCache, colorTagUpdater: RestrictionController): AppUsageAdapter

    abstract fun getUsageMap(type: Int, day: Int, order: Int): Map<*, *>

    abstract fun filterTopApps(context: Context, list: ArrayList<Any?>): ArrayList<*>

    final override fun attachViews(listScreen: ViewGroup) = resetLayout(listScreen)

    final override fun createAdapter(context: Context, appIconCache: AppIconCache, anomalyController: RestrictionController): AppUsageAdapter =
        createItemView(context, appIconCache, anomalyController)

    @Suppress("UNCHECKED_CAST")
    final override fun filterApps(context: Context, appUsageEntities: ArrayList<Any>): ArrayList<Any> =
        filterTopApps(context, appUsageEntities as ArrayList<Any?>) as ArrayList<Any>

    final override fun queryUsage(queryMode: Int, selectedDate: Int, selectedHour: Int): Map<*, *>? =
        getUsageMap(queryMode, selectedDate, selectedHour)
}
