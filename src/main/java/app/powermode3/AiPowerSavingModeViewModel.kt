/*
 * Specializes the power mode view model for adaptive power saving. It replaces the inherited
 * manager with one built from a fixed item array, and it tracks the Global
 * adaptive_power_saving_setting through isPowerSavingOn. It stops observing that setting when the
 * model is cleared. Any non-zero value of the setting counts as on, and a missing setting counts
 * as off.
 */
package app.powermode3

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.samsung.android.util.SemLog
import app.observers.SwitchContentObserver
import util.AnomalyMessageFormatter
import app.powermode.AdaptiveChargeReceiver
import app.powermode.AodItem
import app.powermode.AppPowerCheckItem
import app.powermode.AppUsageCheckItem
import app.powermode.AutoBrightnessHandler
import app.powermode.BackgroundAppHandler
import app.powermode.CoverRefreshRateItem
import app.powermode.CpuLimitItem
import app.powermode.DeviceProtectionCheckItem
import app.powermode.DisplayHandler
import app.powermode.ExtremeBatteryToggle
import app.powermode.ItemSetCollection
import app.powermode.MpsmSettings
import app.powermode.RefreshRateToggle
import debug.test.TestPreferenceHandler

open class AiPowerSavingModeViewModel(application: Application) : PowerModeViewModel(application) {

    /**
     * The base constructor also calls this override, so createPowerModeManager runs twice per
     * instance and the result built here is the one kept.
     */
    init {
        // Rebuild the manager once this instance is constructed
        powerModeManager = createPowerModeManager()
    }

    val isPowerSavingOn = MutableLiveData<Boolean>().apply {
        i(isAdaptivePowerSavingOn())
    }

    /**
     * This must be declared before the init block that registers it, because property initializers
     * and init blocks run in text order.
     */
    private val observer = SwitchContentObserver(this, Handler(Looper.getMainLooper()), 16)

    init {
        context.contentResolver.registerContentObserver(
            Settings.Global.getUriFor("adaptive_power_saving_setting"), false, observer
        )
    }

    override fun createPowerModeManager(): MpsmSettings {
        val ctx = context
        // Unlike the base version, mode stays "1" here instead of taking modeId. Key 8 is also
        // removed from the array before ItemSetCollection and DisplayHandler are built, so both
        // see only the key-5 usage check item.
        return MpsmSettings().apply {
            items = null
            mode = "1"
            context = ctx

            val items = SparseArray<Any>().apply {
                put(8, AppUsageCheckItem(ctx, 0))
                put(1, CpuLimitItem(ctx))
                put(2, AodItem(ctx))
                put(3, AppPowerCheckItem(ctx))
                put(5, AppUsageCheckItem(ctx, 1))
                put(6, RefreshRateToggle(ctx))
                put(7, CoverRefreshRateItem(ctx))
                put(4, AdaptiveChargeReceiver(ctx))
                put(12, ExtremeBatteryToggle(ctx))
                put(0, AutoBrightnessHandler(ctx))
                put(10, DeviceProtectionCheckItem(ctx))
                put(11, BackgroundAppHandler(ctx))
                AnomalyMessageFormatter.addOptions(ctx, this, 14, ctx, 15)
            }
            this.items = items
            testPreferenceHandler = TestPreferenceHandler().apply {
                this.context = ctx
            }
            items.remove(8)
            itemSets = ItemSetCollection(items)
            displayHandler = DisplayHandler(ctx, items)
        }
    }

    /**
     * An IllegalArgumentException from unregistering is logged rather than thrown, so
     * super.onCleared still runs and the base class releases its own observer and receiver.
     */
    override fun onCleared() {
        try {
            context.contentResolver.unregisterContentObserver(observer)
        } catch (e: IllegalArgumentException) {
            SemLog.e("AIPowerSavingModeViewModel", "IllegalArgumentException when unregister lowPowerObserver: $e")
        }
        super.onCleared()
    }

    fun isAdaptivePowerSavingOn(): Boolean {
        return Settings.Global.getInt(context.contentResolver, "adaptive_power_saving_setting", 0) != 0
    }

    /** The adaptive power saving state under the name the advanced settings observe. */
    val adaptivePowerSavingOn: MutableLiveData<Boolean>
        get() = isPowerSavingOn
}
