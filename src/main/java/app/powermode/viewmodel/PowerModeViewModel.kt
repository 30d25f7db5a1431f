package app.powermode.viewmodel

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.SparseArray
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.ValueUtils
import app.battery5.BatteryUsageState
import app.restrict.BatteryDataRepository
import lifecycle.ConfigLiveData
import app.powermode3.AccessibilitySetting
import app.powermode3.AodSetting
import app.powermode3.AppStateCollector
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

/**
 * Power saving for a settings screen: its on/off state (from "low_power") and whether it may be
 * changed now with the message why not, both as LiveData, and which sub-options the device offers.
 * psmTypeId names the screen to the power-saving config.
 */
open class PowerModeViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    /** Which sub-options (by id) the device offers. */
    class SubOptionSupport(private val viewModel: PowerModeViewModel) {
        fun isSet(id: Int): Boolean = viewModel.stateConfig.isSettingEnabled(id)

        fun isSupported(id: Int): Boolean = isSet(id)
    }

    open val psmTypeId: String
        get() = "1"

    lateinit var stateConfig: PowerModeConfig

    /** Power saving is on. */
    @JvmField val liveData = MutableLiveData<Boolean>()

    /** Power saving may be changed now, and the message why not. */
    val enableStateLiveData = MutableLiveData<Pair<Boolean, String>>()

    val subOptions = SubOptionSupport(this)

    private var lowPowerObserver: PowerModeObserver? = null

    private var receiver: PowerModeReceiver? = null

    init {
        stateConfig = createStateConfig()
        liveData.setValue(stateConfig.isEnabled())
        val context: Context = getApplication<Application>()
        try {
            lowPowerObserver = PowerModeObserver(this, Handler(Looper.getMainLooper()))
            context.contentResolver.registerContentObserver(Settings.Global.getUriFor("low_power"), false, lowPowerObserver!!)
        } catch (e: Exception) {
            SemLog.w(TAG, "low_power observer", e)
        }
        try {
            receiver = PowerModeReceiver(this)
            context.registerReceiver(receiver, IntentFilter("com.samsung.android.action.LOCK_TASK_MODE"), Context.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            SemLog.w(TAG, "register receiver", e)
        }
    }

    val powerModeLiveData: MutableLiveData<Boolean>
        get() = liveData

    val powerModeState: MutableLiveData<Boolean>
        get() = liveData

    val powerModeStateLiveData: MutableLiveData<Boolean>
        get() = liveData

    val modeState: MutableLiveData<Boolean>
        get() = liveData

    val enableState: MutableLiveData<Pair<Boolean, String>>
        get() = enableStateLiveData

    val psmen: MutableLiveData<Boolean>
        get() = liveData

    /** The battery usage state the power-saving nudge is decided on, as the battery data repository keeps it. */
    val canPowerSavingNudges: ConfigLiveData<BatteryUsageState>
        get() = BatteryDataRepository.getInstance(getApplication<Application>()).usageStateData

    val powerModeRepository: PowerModeConfig
        get() = stateConfig

    val supportChecker: SubOptionSupport
        get() = subOptions

    val settingFlags: SubOptionSupport
        get() = subOptions

    val helper: PowerModeConfig
        get() = stateConfig

    val powerModeController: PowerModeConfig
        get() = stateConfig

    /** The power-saving config with every sub-option by id; subclasses build their own. */
    open fun createStateConfig(): PowerModeConfig {
        val context: Context = getApplication<Application>()
        val config = PowerModeConfig()
        config.context = context
        val actions = SparseArray<Any>()
        actions.put(8, ClearDataActionMode(context, 0))
        actions.put(1, BrightnessSetting(context))
        actions.put(2, AodSetting(context))
        actions.put(3, AppStateCollector(context))
        actions.put(5, ClearDataActionMode(context, 1))
        actions.put(6, PowerModeRefreshRate(context))
        actions.put(7, ClearDataAction7(context))
        actions.put(4, ClearDataAction4(context))
        actions.put(12, PowerModeEbsSetting(context))
        actions.put(0, AccessibilitySetting(context))
        actions.put(10, ScreenTimeOutPowerMode(context))
        actions.put(11, DarkModeSetting(context))
        ValueUtils.putHelpers(context, actions, 14, context, 15)
        config.actions = actions
        val handler = PowerModeHandler(0)
        handler.context = context
        config.handler = handler
        config.version = psmTypeId
        config.resultFactory = ClearDataResultFactory(actions)
        config.chinaSetting = ChinaSetting(context, actions)
        return config
    }

    open fun onPowerSavingChanged(isOn: Boolean) {
        liveData.setValue(isOn)
    }

    /** Turns power saving on or off when it may be changed now. */
    fun setPowerSavingEnabled(on: Boolean) {
        if (stateConfig.isSupported()) {
            stateConfig.setPowerSaving(on)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updatePowerModeDisable() {
        val reason = stateConfig.handler.computeDisableReason()
        enableStateLiveData.postValue(Pair(reason == 0, stateConfig.getDisableMessage(reason)))
    }

    override fun onCleared() {
        val context: Context = getApplication<Application>()
        lowPowerObserver?.let {
            try {
                context.contentResolver.unregisterContentObserver(it)
            } catch (e: IllegalArgumentException) {
                SemLog.e(TAG, "unregister lowPowerObserver: $e")
            }
        }
        lowPowerObserver = null
        receiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) {
                SemLog.w(TAG, "unregister receiver", e)
            }
        }
        receiver = null
    }

    companion object {
        private const val TAG = "PowerModeViewModel"
    }
}
