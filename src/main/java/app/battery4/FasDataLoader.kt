/*
 * Loads restriction data through BatteryRestrictDao, wraps each sorted entry as a HeaderItem in
 * pendingCallbacks, passes helper's weekly usage list to BatteryRestrictDao.updateUsage, then
 * hands the list to the registered listener. Any exception is logged and the listener is not
 * called.
 */
package app.battery4

import android.content.Context
import com.samsung.android.util.SemLog
import app.battery.usage.BatteryRestrictDao
import app.battery5.ExtendedMetrics
import app.data.HeaderItem

class FasDataLoader(mContext: Context) : CallbackRegistry() {
    @JvmField
    var listener: ResultListener? = null
    @JvmField
    val usageLoader: BatteryRestrictDao = BatteryRestrictDao(mContext)
    @JvmField
    val dataSource: policy.AppRestrictDb = policy.AppRestrictDb(mContext)

    /**
     * Holds one listener: each call replaces the previous one, and null stops notification.
     */
    override fun addCallback(listener: ResultListener?) {
        this.listener = listener
    }

    fun loadData() {
        try {
            SemLog.i(TAG, "FasDataLoader : Load START !!")
                usageLoader.loadFasData()

            pendingCallbacks.clear()
            // Each entry must be an ExtendedMetrics; any other type throws here and the load ends
            // in the catch.
            pendingCallbacks.addAll(usageLoader.sortedEntries.map { HeaderItem.of(it as ExtendedMetrics) })
            BatteryRestrictDao.updateUsage(helper.batteryUsageWeeklyList)

            this.listener?.onListLoaded(pendingCallbacks)
            SemLog.i(TAG, "FasDataLoader : Load COMPLETED !!")
        } catch (e: Exception) {
            SemLog.e(TAG, "ERROR on FasDataLoader", e)
        }
    }

    companion object {
        private const val TAG = "DC.FasDataLoader"
    }
}
