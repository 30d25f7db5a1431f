/*
 * Drives the power saving settings screen, exposing LiveData for the RUT value and status and for
 * each sub-option's enabled state. One content observer is registered on the URI of each
 * sub-option action in stateConfig's result factory, and onCleared unregisters it. setSubOption
 * stores an option and applies it at once while power saving is on. setWelnetixAction builds a
 * separate configuration to switch power saving on request, reporting refusals with toasts.
 */
package app.powermode.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.widget.Toast

import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import app.analytics.ValueUtils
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

import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

open class PowerModeSettingViewModel(application: Application) :
    PowerModeViewModel(application) {

    val rutLiveData = MutableLiveData<Any?>()
    val rutStatusLiveData = MutableLiveData<Any?>()
    val preferenceLiveData = MutableLiveData<List<Pair<Int, Boolean>>>()

    val rutState: MutableLiveData<Any?>
        get() = rutLiveData

    val subOptionStates: MutableLiveData<List<Pair<Int, Boolean>>>
        get() = preferenceLiveData

    val appContext: Application

    var subSettingDbObserver: PowerSubOptionsObserver? = null

    /**
     * Needs stateConfig set before this block, because getUri reads its result factory.
     */
    init {
        appContext = application

        if (subSettingDbObserver == null) {
            // Handler() binds to the looper of the constructing thread, which must have one.
            subSettingDbObserver = PowerSubOptionsObserver(this, Handler() )
        }
        // The same observer is registered for ids 0, 1, 2, 3, 6, 10, 11, 14 and 4; if an id has no
        // action, getUri throws, the catch logs it, and the ids after it are not registered.
        try {
            val cr = getApplication<Application>().contentResolver

            cr.registerContentObserver(
                getUri(0),
                false, subSettingDbObserver!!
            )
            cr.registerContentObserver(
                getUri(1),
                false, subSettingDbObserver!!
            )
            cr.registerContentObserver(
                getUri(2),
                false, subSettingDbObserver!!
            )
            cr.registerContentObserver(
                getUri(3),
                false, subSettingDbObserver!!
            )
            cr.registerContentObserver(
                getUri(6),
                false, subSettingDbObserver!!
            )
            cr.registerContentObserver(
                getUri(10),
                false, subSettingDbObserver!!
            )
            cr.registerContentObserver(
                getUri(11),
                false, subSettingDbObserver!!
            )
            cr.registerContentObserver(
                getUri(14),
                false, subSettingDbObserver!!
            )
            cr.registerContentObserver(
                getUri(4),
                false, subSettingDbObserver!!
            )
        } catch (e: Exception) {
            Log.w(
                TAG,
                "power saving sub options err", e
            )
        }
    }

    /**
     * !! throws NullPointerException if the factory has no action for id.
     */
    fun getUri(id: Int): Uri {
        val action = stateConfig.resultFactory.getAction(id)
        return action!!.uri
    }

    final override val psmTypeId: String
        get() = "2"

    /**
     * Refreshes the RUT values after the base class has handled each power saving change.
     */
    final override fun onPowerSavingChanged(isOn: Boolean) {
        super.onPowerSavingChanged(isOn)
        updateRut()
    }

    final override fun onCleared() {
        super.onCleared()
        super.onCleared()

        // Nulling the field after unregistering makes a later call skip the unregister.
        if (subSettingDbObserver != null) {
            try {
                getApplication<Application>().contentResolver.unregisterContentObserver(
                    subSettingDbObserver!!
                )
            } catch (e: IllegalArgumentException) {
                SemLog.e(
                    TAG,
                    "IllegalArgumentException when unregister PowerModeSubSettingDbObserver: $e"
                )
            }
            subSettingDbObserver = null
        }
    }

    fun isSubOptionEnabled(id: Int): Boolean {
        return stateConfig.resultFactory.isEnabled(id)
    }

    /**
     * Publishes (id, enabled) pairs in the fixed order 0, 1, 2, 3, 6, 10, 11, 4; id 14, though
     * observed in init, is not listed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updatePreference() {
        val list: MutableList<Pair<Int, Boolean>> =
            ArrayList()
        list.add(
            Pair(
                0,
                isSubOptionEnabled(0)
            )
        )
        list.add(
            Pair(
                1,
                isSubOptionEnabled(1)
            )
        )
        list.add(
            Pair(
                2,
                isSubOptionEnabled(2)
            )
        )
        list.add(
            Pair(
                3,
                isSubOptionEnabled(3)
            )
        )
        list.add(
            Pair(
                6,
                isSubOptionEnabled(6)
            )
        )
        list.add(Pair(10, isSubOptionEnabled(10)))
        list.add(Pair(11, isSubOptionEnabled(11)))
        list.add(
            Pair(
                4,
                isSubOptionEnabled(4)
            )
        )
        // setValue must run on the main thread.
        preferenceLiveData.setValue(list)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updateRut() {
        // If either read throws, rutStatusLiveData gets rutValue in place of the status.
        try {
            rutLiveData.value = stateConfig.rutValue
            rutStatusLiveData.value = stateConfig.rutStatus
        } catch (e: Exception) {
            rutStatusLiveData.value = stateConfig.rutValue
        }
    }

    /**
     * Uses a fresh PowerModeConfig with the same keyed actions as the screen but version 4 and key
     * 8 kept, only for this request; stateConfig is left unchanged.
     */
    fun setWelnetixAction(psmType: String, newState: Boolean) {
        SemLog.d(
            TAG,
            "setWelnetixAction, psmType : $psmType, newState : $newState"
        )
        val context = appContext.applicationContext
        val config = PowerModeConfig()
        config.actions = null
        config.version = "1"
        config.context = context
        val actions = SparseArray<Any>()
        actions.put(
            8,
            ClearDataActionMode(context, 0)
        )
        actions.put(
            1,
            BrightnessSetting(
                context
            )
        )
        actions.put(
            2,
            AodSetting(context)
        )
        actions.put(
            3,
            AppStateCollector(context)
        )

        actions.put(
            5,
            ClearDataActionMode(context, 1)
        )

        actions.put(
            6,
            PowerModeRefreshRate(
                context
            )
        )

        actions.put(
            7,
            ClearDataAction7(
                context
            )
        )

        actions.put(
            4,
            ClearDataAction4(
                context
            )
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
                DarkModeSetting(
                        context
                )
        )

        ValueUtils.putHelpers(context, actions, 14, context, 15)

        config.actions = actions

        val handler = PowerModeHandler(0)
        handler.context = context
        config.handler = handler
        // This overrides the "1" set above; the Welnetix path runs with version "4".
        config.version = "4"
        config.resultFactory = ClearDataResultFactory(actions)

        config.chinaSetting = ChinaSetting(context, actions)

        // A max request only shows the no-longer-supported toast and changes nothing.
        if (psmType == "max") {
            Toast.makeText(
                getApplication(),
                getApplication<Application>().getString(R.string.welnetix_battery_this_function_is_no_longer_supported),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // The refusal reason and message come from stateConfig, not the fresh config.
            if (!config.isSupported()) {
                val reason =
                    stateConfig.handler.computeDisableReason()
                val message: String = stateConfig.getDisableMessage(reason)
                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show()
                return
            }

            // A request matching the current state stops with a toast: true while on shows already
            // on, false while off shows already off; only a real change reaches applyState.
            if (newState && config.isOn()) {
                Toast.makeText(
                    getApplication(), getApplication<Application>().getString(
                        R.string.power_saving_already_on
                    ),
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            if (!newState && !config.isOn()) {
                Toast.makeText(
                    getApplication(), getApplication<Application>().getString(
                        R.string.power_saving_already_off
                    ),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            config.applyState(newState)
        }
    }

    /**
     * The option is always stored first, then applied through handleSubOption only while power
     * saving is on and option 12 is off; for example, changing option 6 with 12 on is only stored.
     */
    fun setSubOption(id: Int, newState: Boolean) {
        stateConfig.resultFactory.setOption(stateConfig.context, id, newState)

        if (stateConfig.isOn() && !stateConfig.resultFactory.isEnabled(12)) {
            stateConfig.handleSubOption(id)
        }

        updateRut()
    }

    companion object {
        private const val TAG = "PowerModeSettingViewModel"
    }
}
