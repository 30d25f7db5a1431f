/*
 * Base view model for the power saving screens. It owns a PowerModeConfig built from a fixed set
 * of option handlers and exposes the mode's on state and its disable message as live data. The
 * constructor registers a content observer on the global "low_power" setting, a call state
 * listener when PowerFeatures is not supported, and a receiver for the lock task mode broadcast;
 * onCleared undoes all three. Subclasses change the manager through powerModeType or
 * createPowerModeManager, and both are called while this constructor runs. setPowerModeEnabled
 * switches the mode and does nothing while the manager reports itself unavailable.
 */
package com.samsung.android.sm.powermode.viewmodel

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.util.SparseArray
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import bh.LockTaskReceiver
import bh.LowPowerObserver
import bh.PowerModePhoneStateListener
import ce.AppInfoLauncher
import com.samsung.android.util.SemLog
import m3.PowerOptionFactory
import ob.PowerModeLog
import ol.PowerFeatures
import rd.DisableMessageProvider
import ui.OptionRegistrar
import app.powermode3.ScreenTimeOutPowerMode
import app.powermode3.DarkModeSetting
import app.powermode3.ClearDataAction4
import app.powermode3.BrightnessSetting
import app.powermode3.ClearDataActionMode
import app.powermode3.AppStateCollector
import app.powermode3.AodSetting
import app.powermode3.ChinaSetting
import app.powermode3.ClearDataResultFactory
import app.powermode3.PowerModeConfig
import app.powermode3.PowerModeEbsSetting
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ClearDataAction7

open class PowerModeViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    private val phoneStateListener = PowerModePhoneStateListener(this)
    /**
     * Initialized through an overridable call during construction, before any subclass field or
     * init block has run.
     */
    var powerModeManager: PowerModeConfig = createPowerModeManager()
    private val enabledLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val disableMsgLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()

    private var lowPowerObserver: LowPowerObserver? = null
    private var lockTaskReceiver: LockTaskReceiver? = null

    init {
        // This is the only write to the enabled live data in this class.
        enabledLiveData.setValue(powerModeManager.isPowerModeOn)

        if (lowPowerObserver == null) {
            lowPowerObserver = LowPowerObserver(this, Handler())
        }

        // A failed registration is logged, and the constructor carries on.
        try {
            val contentResolver = context.getContentResolver()
            contentResolver.registerContentObserver(
                Settings.Global.getUriFor("low_power"),
                false,
                lowPowerObserver!!
            )
        } catch (e: Exception) {
            Log.w(TAG, "low_power err", e)
        }

        // The call state listener is registered only when PowerFeatures is not supported, and
        // onCleared uses the same check to remove it.
        if (!PowerFeatures.isSupported()) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }

        try {
            lockTaskReceiver = LockTaskReceiver(this)
            val lockTaskFilter = IntentFilter("com.samsung.android.action.LOCK_TASK_MODE")
            // If registration throws, lockTaskReceiver is already set but unregistered. The catch
            // in onCleared absorbs the resulting unregister failure.
            AppInfoLauncher.registerReceiver(context, lockTaskReceiver, lockTaskFilter, true)
        } catch (e: Exception) {
            SemLog.w(TAG, "register receiver", e)
        }
    }

    override fun onCleared() {
        if (lowPowerObserver != null) {
            try {
                val contentResolver = context.getContentResolver()
                contentResolver.unregisterContentObserver(lowPowerObserver!!)
            } catch (e: IllegalArgumentException) {
                SemLog.e(TAG, "IllegalArgumentException when unregister lowPowerObserver: " + e)
            }
            lowPowerObserver = null
        }

        if (!PowerFeatures.isSupported()) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // LISTEN_NONE stops all callbacks to this listener.
            telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }

        try {
            // An unregister failure is logged, and lockTaskReceiver then stays set.
            context.unregisterReceiver(lockTaskReceiver)
            lockTaskReceiver = null
        } catch (e: Exception) {
            SemLog.w(TAG, "Unregister receiver", e)
        }
    }

    val context: Context
        get() = getApplication<Application>().getApplicationContext()

    open val powerModeType: String
        get() = "1"

    /**
     * Fills a SparseArray with option handlers at fixed integer keys and passes it to
     * OptionRegistrar with the context and the numbers 14 and 15. The manager then takes the
     * array.
     */
    open fun createPowerModeManager(): PowerModeConfig {
        val ctx = context
        val manager = PowerModeConfig()
        manager.options = null
        manager.powerModeType = "1"
        manager.context = ctx

        val options = SparseArray<Any?>()
        options.put(8, ClearDataActionMode(ctx, 0))
        options.put(1, BrightnessSetting(ctx))
        options.put(2, AodSetting(ctx))
        options.put(3, AppStateCollector(ctx))
        options.put(5, ClearDataActionMode(ctx, 1))
        options.put(6, PowerModeRefreshRate(ctx))
        options.put(7, ClearDataAction7(ctx))
        options.put(4, ClearDataAction4(ctx))
        options.put(12, PowerModeEbsSetting(ctx))
        options.put(0, PowerOptionFactory.create(ctx))
        options.put(10, ScreenTimeOutPowerMode(ctx))
        options.put(11, DarkModeSetting(ctx))

        OptionRegistrar.register(
            ctx,
            options,
            14,
            ctx,
            15
        )

        manager.options = options
        val cmp = DisableMessageProvider()
        cmp.context = ctx
        manager.messageProvider = cmp
        // Replaces the "1" set above, so the nudge and settings subclasses get "13" and "2".
        manager.powerModeType = powerModeType
        // The state reader and the setting writer are built from the same options array the
        // manager holds.
        manager.stateReader = ClearDataResultFactory(options)

        manager.settingWriter = ChinaSetting(ctx, options)

        return manager
    }


    fun getCurrentMode(): Int {
        return powerModeManager.messageProvider.getCurrentMode()
    }

    fun getDisableMsgLiveData(): MutableLiveData<Pair<Boolean, String>> {
        return disableMsgLiveData
    }

    fun getEnabledLiveData(): MutableLiveData<Boolean> {
        return enabledLiveData
    }

    fun isModeEnabled(mode: Int): Boolean {
        return powerModeManager.isModeEnabled(mode)
    }

    fun isPowerModeOn(): Boolean {
        return powerModeManager.isPowerModeOn
    }

    /**
     * Example: when getCurrentMode returns a mode, disableMsgLiveData receives a Pair of whether
     * that mode is enabled and the manager's disable message for it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updatePowerModeDisable() {
        SemLog.d(TAG, "updatePowerModeDisable")
        val powerModeMode = getCurrentMode()
        val powerModeEnabled = isModeEnabled(powerModeMode)
        val powerModeInfo = powerModeManager.getDisableModeMsg(powerModeMode)
        disableMsgLiveData.setValue(Pair(powerModeEnabled, powerModeInfo))
    }

    open fun setPowerModeEnabled(isEnabled: Boolean) {
        // The request is logged even when the manager is unavailable and the switch is dropped.
        PowerModeLog.log("controlPowerMode: ", TAG, isEnabled)
        val manager = powerModeManager
        if (manager.isAvailable) {
            manager.setPowerMode(isEnabled)
        }
    }

    companion object {
        private const val TAG = "PowerModeViewModel"

        /**
         * Static accessor so that Java callers can reach the private live data.
         */
        @JvmStatic
        fun getEnabledLiveDataFrom(model: PowerModeViewModel): MutableLiveData<Boolean> {
            return model.enabledLiveData
        }
    }
}
