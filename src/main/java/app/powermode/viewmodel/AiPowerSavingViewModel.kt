/*
 * Builds the power mode configuration for adaptive power saving and tracks whether the adaptive
 * setting is on. createStateConfig fills a SparseArray of setting and action objects keyed by
 * integer, adds a PowerModeHandler, and passes the array to the result factory and ChinaSetting.
 * The first init stores it as stateConfig. The second seeds modeLiveData from the global
 * adaptive_power_saving_setting and registers an observer on it, which onCleared unregisters.
 */
package app.powermode.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

import app.analytics.ValueUtils
import app.dashboard.SettingsChangeObserver
import app.powermode3.AccessibilitySetting
import app.powermode3.AppStateCollector
import app.powermode3.AodSetting
import app.powermode3.BrightnessSetting
import app.powermode3.ChinaSetting
import app.powermode3.ClearDataAction4
import app.powermode3.ClearDataAction7
import app.powermode3.ClearDataActionMode
import app.powermode3.ClearDataResultFactory
import app.powermode3.DarkModeSetting
import app.powermode3.PowerModeConfig
import app.powermode3.PowerModeEbsSetting
import app.powermode3.PowerModeHandler
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ScreenTimeOutPowerMode

import com.samsung.android.util.SemLog

open class AiPowerSavingViewModel(application: Application) :
    PowerModeViewModel(application) {
    final override fun createStateConfig(): PowerModeConfig {
        val context: Context = getApplication<Application>()
        val config = PowerModeConfig()
        config.actions = null
        config.version = "1"
        config.context = context
        val actions = SparseArray<Any>()
        actions.put(
            8,
            ClearDataActionMode(
                context,
                0
            )
        )
        actions.put(
            1,
            BrightnessSetting(
                context
            )
        )
        actions.put(
            2,
            AodSetting(
                context
            )
        )
        actions.put(
            3,
            AppStateCollector(
                context
            )
        )

        actions.put(
            5,
            ClearDataActionMode(
                context,
                1
            )
        )


        actions.put(
            6,
            PowerModeRefreshRate(
                context
            )
        )
        actions.put(
            7,
            ClearDataAction7(context)
        )
        actions.put(
            4,
            ClearDataAction4(context)
        )
        actions.put(
            12,
            PowerModeEbsSetting(
                context
            )
        )
        actions.put(
            0,
            AccessibilitySetting(
                context
            )
        )

        actions.put(
            10,
            ScreenTimeOutPowerMode(
                context
            )
        )

        actions.put(
                11,
                DarkModeSetting(context)
        )

        ValueUtils.putHelpers(context, actions, 14, context, 15)

        config.actions = actions

        val handler = PowerModeHandler(0)
        handler.context = context
        config.handler = handler
        // Key 8 is removed from the same array after config.actions is assigned, so the result
        // factory and ChinaSetting are built without the mode-0 ClearDataActionMode, while the
        // mode-1 one under key 5 stays.
        actions.remove(8)
        config.resultFactory = ClearDataResultFactory(actions)

        config.chinaSetting = ChinaSetting(context, actions)

        return config
    }

    init {
        // Kotlin runs initializers and init blocks in declaration order, so this runs before
        // modeLiveData and lowPowerObserver exist.
        stateConfig = createStateConfig()
    }

    val modeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val lowPowerObserver: SettingsChangeObserver

    init {
        // modeLiveData is declared above, so it exists here; declared below, it would still be
        // null. isPowerSavingOn has no backing field, so reading it before its declaration works.
        modeLiveData.value = this.isPowerSavingOn
        val handler = Handler(Looper.getMainLooper())
        lowPowerObserver = SettingsChangeObserver(
            this,
            handler, 18
        )
        // With notifyForDescendants false, only this exact setting URI notifies the observer, and
        // the main-looper Handler delivers changes on the main thread.
        getApplication<Application>().contentResolver.registerContentObserver(
            Settings.Global.getUriFor("adaptive_power_saving_setting"),
            false,
            lowPowerObserver
        )
    }

    final override fun onCleared() {
        // An IllegalArgumentException from unregistering is logged, so super.onCleared still runs.
        try {
            getApplication<Application>().contentResolver.unregisterContentObserver(lowPowerObserver)
        } catch (e: IllegalArgumentException) {
            SemLog.e(
                TAG,
                "IllegalArgumentException when unregister lowPowerObserver: $e"
            )
        }
        super.onCleared()
    }

    /**
     * Reads the setting with default 0; any non-zero value counts as on: unset gives false, 2
     * gives true.
     */
    val isPowerSavingOn: Boolean
        get() = Settings.Global.getInt(
            getApplication<Application>().contentResolver,
            "adaptive_power_saving_setting",
            0
        ) != 0

    /** Adaptive power saving is on. */
    fun isAdaptivePowerSavingEnabled(): Boolean = isPowerSavingOn

    /** Whether the adaptive switch may be changed now, and the message why not (the automation settings' observer reads a pair). */
    val adaptivePowerSavingState: MutableLiveData<androidx.core.util.Pair<Boolean, String>>
        get() = enableStateLiveData

    /** Whether the switch may be changed now, and the message why not. */
    val switchStateLiveData: MutableLiveData<androidx.core.util.Pair<Boolean, String>>
        get() = enableStateLiveData

    fun appContext(): Context = getApplication<Application>()

    fun getAppContext(): Context = appContext()

    val powerModeManager: PowerModeConfig
        get() = stateConfig

    companion object {
        private const val TAG = "AIPowerSavingModeViewModel"
    }
}
