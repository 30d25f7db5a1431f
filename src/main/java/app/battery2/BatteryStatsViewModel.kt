/*
 * Keeps the latest BatteryUsageState for the battery stats screen and republishes it through
 * liveData when the repository's mStatusData changes or a watched setting changes. Init links
 * liveData to mStatusData with onEntitySetChanged as the callback. It then creates
 * BatteryStateObserver and PowerModeContentObserver on a main-looper handler and registers them
 * for the battery protection and power-saving setting URIs. BatteryStateObserver and
 * applyPowerModeUpdate change entitySet in place and publish the same object again. n() removes
 * the pending powerModeUpdateRunnable and unregisters both observers.
 */
package app.battery2

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import app.dispatch.DispatchRunnable
import app.ebs.ui.CallbackWrapper
import com.samsung.android.util.SemLog
import app.battery5.BatteryUsageState
import v3.ConfigLiveData
import v3.a0_2
import v3.a_2

/**
 * Aggregates battery data from the Battery repository and provides stats to the UI layer.
 */
 class BatteryStatsViewModel(application: Application) :
    a_2(application) {

    val context: Context =
        application.applicationContext

    val repository =
        BatteryDataRepository.getInstance(context)

    val liveData =
        a0_2<BatteryUsageState?>()

    /**
     * Null until the first repository update arrives; while it is null, BatteryStateObserver skips
     * its update and applyPowerModeUpdate only logs a warning.
     */
    var entitySet: BatteryUsageState? = null

    /** Set to true when the shown data must be loaded again (an app of the screen was removed). */
    val reloadRequest = ConfigLiveData<Boolean>()

    /**
     * Both observers receive onChange on this handler, and n() removes powerModeUpdateRunnable
     * from it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    @JvmField val powerModeUpdateRunnable =
        DispatchRunnable(26, this)

    var batteryObserver: ContentObserver? = null
    var subOptionsObserver: ContentObserver? = null

    init {

        val statusData =
            repository.mStatusData

        // The cast throws ClassCastException if the source delivers anything other than a
        // BatteryUsageState or null.
        val observer: (Any?) -> Any? =
            { onEntitySetChanged(this, it as BatteryUsageState?) }

        liveData.l(
            statusData,
            CallbackWrapper(observer, 2)
        )

        batteryObserver =
            batteryObserver ?: BatteryStateObserver(this, handler)

        subOptionsObserver =
            subOptionsObserver ?: PowerModeContentObserver(this, handler)

        // A failed registration is only logged, so the view model still works without setting
        // updates, and any observers registered before the failure stay registered.
        try {

            val resolver =
                o<Application>().getContentResolver()

            // notifyForDescendants is true, so changes to URIs below this one also reach the
            // observer.
            resolver.registerContentObserver(
                Settings.Global.getUriFor("protect_battery"),
                true,
                batteryObserver!!
            )

            resolver.registerContentObserver(
                Settings.Global.getUriFor("battery_protection_threshold"),
                true,
                batteryObserver!!
            )

            // Three power-saving keys share subOptionsObserver; minimal_battery_use is read from
            // Settings.System, while the others come from Settings.Global.
            resolver.registerContentObserver(
                Settings.Global.getUriFor("low_power"),
                true,
                subOptionsObserver!!
            )

            resolver.registerContentObserver(
                Settings.System.getUriFor("minimal_battery_use"),
                true,
                subOptionsObserver!!
            )

            resolver.registerContentObserver(
                Settings.Global.getUriFor("sem_power_mode_limited_apps_and_home_screen"),
                true,
                subOptionsObserver!!
            )

        } catch (e: Exception) {

            Log.w("DC.BatteryStatsViewModel","power saving sub options err",e)
        }
    }

    override fun n() {

        handler.removeCallbacks(powerModeUpdateRunnable)

        try {

            val resolver=o<Application>().getContentResolver()

            batteryObserver?.let {
                resolver.unregisterContentObserver(it)
            }

            subOptionsObserver?.let {
                resolver.unregisterContentObserver(it)
            }

        } catch (e: IllegalArgumentException) {

            SemLog.e(
                "DC.BatteryStatsViewModel",
                "IllegalArgumentException when unregistering observers: $e"
            )
        }
    }

    companion object {

        @JvmStatic
        fun applyPowerModeUpdate(viewModel: BatteryStatsViewModel) {
            SemLog.d("DC.BatteryStatsViewModel", "Debounced update: Applying power mode changes to UI.")
            val entitySet = viewModel.entitySet
            // Clears refreshPending and sends the same object again so that observers pick up the
            // changed flag.
            if (entitySet != null) {
                entitySet.refreshPending = false
                viewModel.liveData.k(entitySet)
                return
            }
            SemLog.w(
                "DC.BatteryStatsViewModel",
                "mPowerModeUpdateRunnable executed but mBatteryStatsEntitySet is null."
            )
        }

        @JvmStatic
        fun onEntitySetChanged(viewModel: BatteryStatsViewModel, entitySet: BatteryUsageState?) {
            SemLog.i("DC.BatteryStatsViewModel", "BatteryStatsEntitySet changed!!")
            // Stores the state before publishing it so that later setting changes update this
            // object; a null state is stored and published as well.
            viewModel.entitySet = entitySet
            viewModel.liveData.k(entitySet)
        }
    }
}
