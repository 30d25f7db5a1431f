/*
 * Holds the battery usage state shown by the screen and republishes it through liveData whenever
 * the repository or a watched setting changes. The constructor feeds the repository's
 * usageStateData into liveData and registers two content observers on a main-thread handler: one
 * for the protection settings and one for the power-saving options. Both observers and the
 * companion helpers change the shared entitySet in place and then call liveData.update. onCleared
 * removes the pending runnable and unregisters both observers.
 */
package app.restrict

import actions.DelegatingObserver
import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.z1_2
import com.samsung.android.util.SemLog
import app.dispatch.DispatchRunnable
import app.battery5.BatteryUsageState
import viewmodel.HistoryResult
import viewmodel.WidgetViewModelBase

class BatteryStatsViewModel(application: Application) : WidgetViewModelBase(application) {

    /**
     * Null until setEntitySet runs; while it is null, observer callbacks and applyPendingPowerMode
     * leave liveData untouched.
     */
    @JvmField
    var entitySet: BatteryUsageState? = null

    @JvmField
    val context: Context = application.applicationContext
    @JvmField
    val liveData: HistoryResult<BatteryUsageState?> = HistoryResult()
    @JvmField
    val repository: BatteryDataRepository = BatteryDataRepository.getInstance(context)
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Removed from the handler in onCleared, so a pending run cannot touch a cleared model.
     */
    @JvmField
    val powerModeRunnable: DispatchRunnable = DispatchRunnable(29, this)
    @JvmField
    var globalObserver: ContentObserver? = null
    @JvmField
    var systemObserver: ContentObserver? = null

    init {
        val configData = repository.usageStateData

        val ytFunction = z1_2(7, this)
        val linkedChainItem = DelegatingObserver(ytFunction, 1)

        liveData.addSource(configData, linkedChainItem)

        // The elvis keeps any existing observer, so each field holds one instance that onCleared
        // can later unregister.
        globalObserver = globalObserver ?: BatteryStatsObserver(this, handler)
        systemObserver = systemObserver ?: BatteryStatsContentObserver(this, handler)

        // Registrations run in order, so a failure in one skips the rest and is only logged as a
        // warning. Passing true also delivers changes to descendant URIs.
        try {
            val resolver = getApp().getContentResolver()
            resolver.registerContentObserver(
                Settings.Global.getUriFor("protect_battery"),
                true,
                globalObserver!!
            )
            resolver.registerContentObserver(
                Settings.Global.getUriFor("battery_protection_threshold"),
                true,
                globalObserver!!
            )
            resolver.registerContentObserver(
                Settings.Global.getUriFor("low_power"),
                true,
                systemObserver!!
            )
            // This key comes from the System table, while the other four come from Global.
            resolver.registerContentObserver(
                Settings.System.getUriFor("minimal_battery_use"),
                true,
                systemObserver!!
            )
            resolver.registerContentObserver(
                Settings.Global.getUriFor("sem_power_mode_limited_apps_and_home_screen"),
                true,
                systemObserver!!
            )
        } catch (e: Exception) {
            Log.w("DC.BatteryStatsViewModel", "power saving sub options err", e)
        }
    }

    override fun onCleared() {
        handler.removeCallbacks(powerModeRunnable)
        try {
            val resolver = getApp().getContentResolver()
            if (globalObserver != null) {
                resolver.unregisterContentObserver(globalObserver!!)
            }
            if (systemObserver != null) {
                resolver.unregisterContentObserver(systemObserver!!)
            }
        } catch (e: IllegalArgumentException) {
            SemLog.e("DC.BatteryStatsViewModel", "IllegalArgumentException when unregistering observers: $e")
        }
    }

    companion object {
        @JvmStatic
        fun applyPendingPowerMode(viewModel: BatteryStatsViewModel) {
            SemLog.d("DC.BatteryStatsViewModel", "Debounced update: Applying power mode changes to UI.")
            val entitySet = viewModel.entitySet
            if (entitySet != null) {
                entitySet.hasBatteryStatsLoaded = false
                viewModel.liveData.update(entitySet)
            } else {
                SemLog.w("DC.BatteryStatsViewModel", "mPowerModeUpdateRunnable executed but mBatteryStatsEntitySet is null.")
            }
        }

        @JvmStatic
        fun setEntitySet(viewModel: BatteryStatsViewModel, entitySet: BatteryUsageState?) {
            SemLog.i("DC.BatteryStatsViewModel", "BatteryStatsEntitySet changed!!")
            viewModel.entitySet = entitySet
            viewModel.liveData.update(entitySet)
        }
    }
}
