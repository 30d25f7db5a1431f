/*
 * Runs one battery stats load through a new BatteryUsageDaoImpl, copies its results into the
 * helper fields, then calls onComplete on the registered listener. context must be set before
 * loadData: while it is null the !! throws inside the try, the error is logged and the listener is
 * not called.
 */
package app.battery4

import android.content.Context
import com.samsung.android.util.SemLog
import app.battery.usage.BatteryUsageDaoImpl

class GraphUsageDataLoader : CallbackRegistry() {
    private var _listener: ResultListener? = null
    var context: Context? = null

    override fun addCallback(listener: ResultListener?) {
        _listener = listener
    }

    fun loadData() {
        try {
            SemLog.i(TAG, "GraphUsageDataLoader : Load START!!")

            BatteryUsageDaoImpl(context!!).also {
                // The cut-off is set before loadBatteryStats so the load uses
                // helper.lastUpdateTime.
                it.cutoffTimestamp = helper.lastUpdateTime
                it.loadBatteryStats()

                helper.deviceUsageToday = it.lastChargeUsage
                helper.batteryUsageWeeklyList = it.totalUsage
                helper.batteryUsageDailyList = it.dailyUsage
                helper.batteryUsageWeeklyMap = it.weeklyUsage
                helper.screenUsageMap = it.dailyHourlyUsage
                helper.drainRateMap = it.halfHourlyUsage
                helper.anomalyMap = it.hourlyUsageByDay
                helper.batteryCapacityMah = it.earliestStartTimestamp
            }

            _listener?.onComplete()
            SemLog.i(TAG, "GraphUsageDataLoader : Load COMPLETED!!")
        } catch (e: Exception) {
            SemLog.e(TAG, "ERROR on GraphUsageDataLoader", e)
        }
    }

    companion object {
        private const val TAG = "DC.GraphUsageDataLoader"
    }
}
