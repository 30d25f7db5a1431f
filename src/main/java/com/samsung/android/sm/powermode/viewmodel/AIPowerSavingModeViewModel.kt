/*
 * Backs an adaptive power saving screen by mirroring the global "adaptive_power_saving_setting"
 * into adaptiveLiveData and building its own PowerModeConfig. The constructor replaces the base
 * manager with one from createPowerModeManager, seeds the live data from the setting, and
 * registers an observer that is called back on the main looper. onCleared unregisters that
 * observer before handing on to the base class. setAdaptiveSetting only writes settings and never
 * updates the live data directly.
 */
package com.samsung.android.sm.powermode.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import bh.AdaptivePowerSavingSettingObserver
import com.samsung.android.util.SemLog
import ie.ManualModeReset
import m3.PowerOptionFactory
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

open class AIPowerSavingModeViewModel(application: Application) : PowerModeViewModel(application) {
    private val adaptiveLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private val settingObserver: AdaptivePowerSavingSettingObserver

    init {
        // The base constructor has already built a manager through this same override, so this
        // call replaces it and the option handlers are created twice.
        powerModeManager = createPowerModeManager()

        adaptiveLiveData.setValue(isAdaptiveSettingOn())

        val handler = Handler(Looper.getMainLooper())
        settingObserver = AdaptivePowerSavingSettingObserver(this@AIPowerSavingModeViewModel, handler)

        val contentResolver = context.contentResolver
        // Reads and writes both use this key, and any nonzero value counts as on.
        val uri = Settings.Global.getUriFor("adaptive_power_saving_setting")
        contentResolver.registerContentObserver(uri, false, settingObserver)
    }

    val isSubModeEnabled: Boolean
        get() = powerModeManager.stateReader.isOptionEnabled(4)

    fun isAdaptiveSettingOn(): Boolean {
        val value = Settings.Global.getInt(
            context.contentResolver,
            "adaptive_power_saving_setting", 0
        )
        return value != 0
    }

    fun setAdaptiveSetting(isEnabled: Boolean) {
        val context: Context = context
        // Enabling first resets the manual mode through ManualModeReset. Disabling skips that
        // step.
        if (isEnabled) {
            ManualModeReset.reset(context)
        }
        Settings.Global.putInt(
            context.contentResolver,
            "adaptive_power_saving_setting",
            (if (isEnabled) 1 else 0)
        )
        // Written as 0 whether the adaptive setting is being turned on or off.
        Settings.Global.putInt(
            context.contentResolver,
            "dc_psm_manual_flag", 0
        )
    }

    final override fun createPowerModeManager(): PowerModeConfig {
        val ctx: Context = context
        val manager = PowerModeConfig()
        manager.options = null
        // Unlike the base version, the type is fixed at "1" rather than read from powerModeType.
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

        // Option 8 is left out of this manager
        options.remove(8)

        // Built after key 8 is removed, so the state reader and the setting writer see the options
        // without it.
        manager.stateReader = ClearDataResultFactory(options)

        manager.settingWriter = ChinaSetting(ctx, options)

        return manager
    }

    final override fun onCleared() {
        // An IllegalArgumentException is logged and swallowed so that super.onCleared still runs.
        try {
            context.contentResolver.unregisterContentObserver(settingObserver)
        } catch (e: IllegalArgumentException) {
            SemLog.e(TAG, "IllegalArgumentException when unregister lowPowerObserver: " + e)
        }
        super.onCleared()
    }

    companion object {
        private const val TAG = "AIPowerSavingModeViewModel"

        /**
         * Static accessor to the private live data, so Java callers can reach it.
         */
        @JvmStatic
        fun getAdaptiveSettingLiveData(model: AIPowerSavingModeViewModel): MutableLiveData<Boolean> {
            return model.adaptiveLiveData
        }
    }
}
