/*
 * Loads battery event history for the graph. It stamps the load time in SettingsPrefs, runs
 * BatteryEventHistoryDaoImpl.processHistory, and copies the resulting level, flags and daily and
 * hourly collections into helper. It then notifies the single registered listener. context is
 * lateinit and must be assigned first; otherwise the read just before the try block throws.
 * Exceptions inside the try are logged and swallowed, so the listener is not called when loading
 * fails.
 */
package app.battery4

import android.content.Context
import app.battery.SettingsPrefs
import app.battery.usage.BatteryEventHistoryDaoImpl
import com.samsung.android.util.SemLog

class GraphEventDataLoader : CallbackRegistry() {
    lateinit var context: Context
    var listener: ResultListener? = null

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    override fun addCallback(resultListener: ResultListener) {
        listener = resultListener
    }

    fun loadGraphData() {
        val context = context
        try {
            SemLog.i("DC.GraphEventDataLoader", "GraphEventDataLoader : Load START !!")
            val settingsPrefs = SettingsPrefs.getInstance(context)
            val currentTimeMillis = System.currentTimeMillis()
            val editor = settingsPrefs.mEditor
            // The timestamp is written before processing, so it is recorded even when processing
            // throws.
            editor.putLong("lastBatteryGraphDataLoadedTime", currentTimeMillis)
            editor.apply()
            val batteryEventHistoryDaoImpl = BatteryEventHistoryDaoImpl(context)
            batteryEventHistoryDaoImpl.processHistory()
            val instance = helper
            instance.hasBatteryStatsLoaded = true
            instance.lastUpdateTime = batteryEventHistoryDaoImpl.lastTimestamp
            instance.batteryLevel = batteryEventHistoryDaoImpl.batteryLevel
            instance.isCharging = batteryEventHistoryDaoImpl.plugged
            instance.isPluggedIn = batteryEventHistoryDaoImpl.charging
            instance.isPowerSaveOn = batteryEventHistoryDaoImpl.batteryProtected
            instance.batteryEventLastChargeEntityList = batteryEventHistoryDaoImpl.dailyStates
            instance.appUsageMap = batteryEventHistoryDaoImpl.dayHourStates
            instance.appUsageTotalsMap = batteryEventHistoryDaoImpl.protectSetsByDay
            val listener = listener
            if (listener != null) {
                listener.onComplete()
            }
            SemLog.i("DC.GraphEventDataLoader", "GraphEventDataLoader : Load COMPLETED !!")
        } catch (e: Exception) {
            SemLog.e("DC.GraphEventDataLoader", "ERROR on GraphEventDataLoader", e)
        }
    }
}
