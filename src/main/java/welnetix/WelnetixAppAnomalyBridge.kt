package welnetix

import android.content.Context
import android.net.Uri
import bixbydata.AnomalyItem
import com.samsung.android.sm.core.data.AppData

/**
 * An app-anomaly bridge of the assistant: it lists the anomalies of the groups asked for and
 * performs the action of a link type on one app.
 */
interface WelnetixAppAnomalyBridge {
    fun getAnomalyApps(switchType: String?, anomalyGroup: List<*>): ArrayList<AnomalyItem>

    fun performAction(data: AppData?, utilityType: String, anomalyGroupName: String, linkType: String)

    companion object {
        /** Gives the item one deep link per link type, with the app when the item names one. */
        @JvmStatic
        fun applyItemDefaults(item: AnomalyItem) {
            val deeplinks = ArrayList<String>()
            for (type in item.linkTypes) {
                val packageName = item.packageName
                deeplinks.add(
                    if (packageName != null) {
                        "welnetix://com.samsung.android.lool/FixPerformanceAnomaly/background?type=${Uri.encode(item.groupName?.toString())}&package=${Uri.encode(packageName.toString())}&appName=${Uri.encode(item.appLabel?.toString())}&uid=${item.userId}&deeplinkType=${Uri.encode(type?.toString())}"
                    } else {
                        "welnetix://com.samsung.android.lool/FixPerformanceAnomaly/background?type=${Uri.encode(item.groupName?.toString())}&deeplinkType=${Uri.encode(type?.toString())}"
                    }
                )
            }
            item.deeplinks = deeplinks
        }

        /** Tells the observers of the app's anomaly table that its data changed. */
        @JvmStatic
        fun notifyChanged(context: Context) {
            context.contentResolver.notifyChange(Uri.parse("content://com.samsung.android.sm/AnomalyTable"), null)
        }
    }
}
