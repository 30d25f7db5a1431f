/*
 * Base view model for power saving screens. It owns an MpsmSettings manager built from a fixed
 * array of keyed items and exposes the manager's on state and disable message as LiveData. At
 * construction it registers a content observer on the Global low_power setting and a receiver for
 * the lock task mode broadcast, and it releases both in onCleared. The receiver path calls
 * updatePowerModeDisable. Subclasses choose the manager's mode through modeId or replace
 * createPowerModeManager entirely.
 */
package app.powermode3

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.samsung.android.util.SemLog
import logging.LogUtils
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

open class PowerModeViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    /**
     * This runs before the property initializers below, because Kotlin runs initializers and init
     * blocks in text order.
     */
    init {
        CallStateListener(this)
    }

    /**
     * This is set by an open call during construction, so a subclass override runs before that
     * subclass's own properties are initialized. The base version reads only context and modeId,
     * and both are getters.
     */
    @JvmField var powerModeManager: MpsmSettings = createPowerModeManager()
    /**
     * Built with the manager's on state at construction passed to i.
     */
    @JvmField val powerModeState = MutableLiveData<Boolean>().apply { i(powerModeManager.isPowerSavingOn()) }

    private var lowPowerObserver: PowerModeObserver? = null
    val disableMessage = MutableLiveData<Pair<Boolean, String>>()

    private var receiver: PowerModeReceiver? = null

    val context: Context
        get() = getApplication<Application>().applicationContext

    init {
        if (lowPowerObserver == null) {
            // Handler() takes the looper of the constructing thread, so observer callbacks are
            // delivered on that thread.
            lowPowerObserver = PowerModeObserver(this, Handler())
        }
        try {
            context.contentResolver.registerContentObserver(
                Settings.Global.getUriFor("low_power"),
                false,
                lowPowerObserver!!
            )
        } catch (e: Exception) {
            Log.w("PowerModeViewModel", "low_power err", e)
        }
        try {
            receiver = PowerModeReceiver(this)
            context.registerReceiver(receiver, IntentFilter("com.samsung.android.action.LOCK_TASK_MODE"), 2)
        } catch (e: Exception) {
            SemLog.w("PowerModeViewModel", "register receiver", e)
        }
    }

    override fun onCleared() {
        if (lowPowerObserver != null) {
            try {
                context.contentResolver.unregisterContentObserver(lowPowerObserver!!)
            } catch (e: IllegalArgumentException) {
                SemLog.e("PowerModeViewModel", "IllegalArgumentException when unregister lowPowerObserver: $e")
            }
            lowPowerObserver = null
        }
        try {
            // receiver stays set if registering or unregistering threw, and the exception is only
            // logged.
            context.unregisterReceiver(receiver)
            receiver = null
        } catch (e: Exception) {
            SemLog.w("PowerModeViewModel", "Unregister receiver", e)
        }
    }

    open val modeId: String
        get() = "1"

    open fun createPowerModeManager(): MpsmSettings =
        MpsmSettings().apply {
            items = null
            mode = "1"
            context = this@PowerModeViewModel.context

            val items = SparseArray<Any>().apply {
                put(8, AppUsageCheckItem(context, 0))
                put(1, CpuLimitItem(context))
                put(2, AodItem(context))
                put(3, AppPowerCheckItem(context))
                put(5, AppUsageCheckItem(context, 1))
                put(6, RefreshRateToggle(context))
                put(7, CoverRefreshRateItem(context))
                put(4, AdaptiveChargeReceiver(context))
                put(12, ExtremeBatteryToggle(context))
                put(0, AutoBrightnessHandler(context))
                put(10, DeviceProtectionCheckItem(context))
                put(11, BackgroundAppHandler(context))

                AnomalyMessageFormatter.addOptions(context, this, 14, context, 15)
            }
            this.items = items

            testPreferenceHandler = TestPreferenceHandler().apply {
                this.context = this@PowerModeViewModel.context
            }

            mode = modeId
            itemSets = ItemSetCollection(items)
            displayHandler = DisplayHandler(context, items)
        }

    /**
     * The request is logged either way, but nothing is switched when the manager reports itself
     * unavailable.
     */
    open fun setPowerMode(on: Boolean) {
        LogUtils.logValue("controlPowerMode: ", "PowerModeViewModel", on)

        if (powerModeManager.isAvailable()) {
            powerModeManager.setPowerSaving(on)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updatePowerModeDisable() {
        SemLog.d("PowerModeViewModel", "updatePowerModeDisable")

        // This one reason from the test preference handler decides both the enabled flag and the
        // message, which are published together as a pair.
        val reason = powerModeManager.testPreferenceHandler.getDisableReason()

        val isEnable = powerModeManager.isEnabledFor(reason)
        val disableMessage = powerModeManager.getDisableModeMsg(reason)

        // The local val shadows the property, so the qualified this is needed to reach the
        // LiveData.
        this@PowerModeViewModel.disableMessage.i(Pair(isEnable, disableMessage))
    }
}
