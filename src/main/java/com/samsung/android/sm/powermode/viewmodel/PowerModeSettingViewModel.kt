/*
 * Drives a power saving settings screen. It watches the content URIs of the individual options and
 * exposes their enabled states, rut values and preference pairs as live data. The constructor
 * registers one PowerModeSubSettingDbObserver on each option URI, and onCleared unregisters it.
 * The ON_RESUME handlers refresh the live data once the view model is added to a lifecycle, and
 * setPowerModeOption and setPowerModeEnabled refresh the rut values after each write.
 * setWelnetixAction builds a separate manager of type "4" to switch power saving on or off, and
 * shows a toast when the request is refused or changes nothing.
 */
package com.samsung.android.sm.powermode.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.widget.Toast
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import bh.PowerModeSubSettingDbObserver
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import m3.PowerOptionFactory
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

open class PowerModeSettingViewModel(application: Application) : PowerModeViewModel(application) {
    private val rutLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    private val rutDetailLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    private val preferenceLiveData: MutableLiveData<ArrayList<Pair<Int?, Boolean?>?>?> =
        MutableLiveData<ArrayList<Pair<Int?, Boolean?>?>?>()
    private val app: Application = application

    private var subSettingObserver: PowerModeSubSettingDbObserver? = null

    init {
        // The field is still null here because its initializer has just run, so the observer is
        // always created.
        if (subSettingObserver == null) {
            subSettingObserver = PowerModeSubSettingDbObserver(this, Handler())
        }
        try {
            val contentResolver = context.contentResolver
            // getSubSettingUri throws when an option has no URI. The catch below then logs the
            // error, and the options after that one stay unregistered.
            contentResolver.registerContentObserver(getSubSettingUri(0), false, subSettingObserver!!)
            contentResolver.registerContentObserver(getSubSettingUri(1), false, subSettingObserver!!)
            contentResolver.registerContentObserver(getSubSettingUri(2), false, subSettingObserver!!)
            contentResolver.registerContentObserver(getSubSettingUri(3), false, subSettingObserver!!)
            contentResolver.registerContentObserver(
                getSubSettingUri(6), false,
                subSettingObserver!!
            )
            contentResolver.registerContentObserver(getSubSettingUri(10), false, subSettingObserver!!)
            contentResolver.registerContentObserver(getSubSettingUri(11), false, subSettingObserver!!)
            contentResolver.registerContentObserver(getSubSettingUri(14), false, subSettingObserver!!)
            contentResolver.registerContentObserver(
                getSubSettingUri(4),
                false,
                subSettingObserver!!
            )
        } catch (e: Exception) {
            Log.w(TAG, "power saving sub options err", e)
        }
    }

    /**
     * The base createPowerModeManager reads this during construction, so it must not depend on
     * fields of this class.
     */
    final override val powerModeType: String
        get() = "2"

    fun getPreferenceLiveData(): MutableLiveData<ArrayList<Pair<Int?, Boolean?>?>?> {
        return preferenceLiveData
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updatePreference() {
        // Builds (option, enabled) pairs for options 0, 1, 2, 3, 6, 10, 11 and 4, in that order.
        // Option 14 is observed but not listed.
        val data = ArrayList<Pair<Int?, Boolean?>?>()
        data.add(Pair(0, isPsmOptionEnabled(0)))
        data.add(Pair(1, isPsmOptionEnabled(1)))
        data.add(Pair(2, isPsmOptionEnabled(2)))
        data.add(Pair(3, isPsmOptionEnabled(3)))
        data.add(Pair(6, isPsmOptionEnabled(6)))
        data.add(Pair(10, isPsmOptionEnabled(10)))
        data.add(Pair(11, isPsmOptionEnabled(11)))
        data.add(Pair(4, isPsmOptionEnabled(4)))
        preferenceLiveData.setValue(data)
    }

    fun getRutLiveData(): MutableLiveData<Any?> {
        return rutLiveData
    }

    fun getRutDetailLiveData(): MutableLiveData<Any?> {
        return rutDetailLiveData
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updateRut() {
        val detailRut = rutDetailLiveData
        // If reading rutDetail throws, the detail live data falls back to the plain rutData value.
        try {
            rutLiveData.setValue(powerModeManager.rutData)
            detailRut.setValue(powerModeManager.rutDetail)
        } catch (e: Exception) {
            detailRut.setValue(powerModeManager.rutData)
        }
    }

    fun getSubSettingUri(option: Int): Uri {
        // Throws a NullPointerException when the option is not known to the state reader or has no
        // URI.
        return powerModeManager.stateReader.getOption(option)?.uri!!
    }

    fun isPsmOptionSupported(option: Int): Boolean {
        return powerModeManager.isOptionSupported(option)
    }

    fun isPsmOptionEnabled(option: Int): Boolean {
        return powerModeManager.stateReader.isOptionEnabled(option)
    }

    fun setPowerModeOption(option: Int, enabled: Boolean) {
        val manager = powerModeManager
        // Example: with power saving on, PowerFeatures supported and option 12 off, changing
        // option 6 also calls syncOption(6). Otherwise only setOptionEnabled runs.
        manager.setOptionEnabled(option, enabled)
        if (manager.isPowerModeOn
            && PowerFeatures.isSupported() && !powerModeManager.stateReader.isOptionEnabled(
                12
            )
        ) {
            manager.syncOption(option)
        }
        // Refreshes the rut live data after every option write, even when no sync happened.
        updateRut()
    }

    final override fun setPowerModeEnabled(enabled: Boolean) {
        // Same as the base switch, followed by a rut refresh.
        super.setPowerModeEnabled(enabled)
        updateRut()
    }

    fun setWelnetixAction(psmType: String?, newState: Boolean) {
        // A psmType of "max" is refused with a toast. Any other value, including null, goes on to
        // the availability and state checks.
        SemLog.d(TAG, "setWelnetixAction, psmType : $psmType, newState : $newState")
        val ctx: Context = app.getApplicationContext()
        // A fresh manager with the same options as the base one, but of type "4" and independent
        // of powerModeManager.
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
        manager.powerModeType = "4"
        manager.stateReader = ClearDataResultFactory(options)

        manager.settingWriter = ChinaSetting(ctx, options)

        // Checks run in this order: unsupported type, unavailable manager, already on, already
        // off. Each shows a toast and returns, so only a real change reaches setPowerMode.
        if (psmType == "max") {
            Toast.makeText(
                context,
                context.getString(R.string.welnetix_battery_this_function_is_no_longer_supported),
                Toast.LENGTH_LONG
            ).show()
            return
        } else if (!manager.isAvailable) {
            // The error code and message come from the view model's own powerModeManager, not from
            // the type "4" manager checked above.
            val code = powerModeManager.errorCode()
            val message = powerModeManager.getDisableModeMsg(code)
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_LONG
            ).show()
            return
        } else if (newState && manager.isPowerModeOn) {
            Toast.makeText(
                context,
                context.getString(R.string.power_saving_already_on),
                Toast.LENGTH_LONG
            ).show()
            return
        } else if (!newState && !manager.isPowerModeOn) {
            Toast.makeText(
                context,
                context.getString(R.string.power_saving_already_off),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        manager.setPowerMode(newState)
    }

    final override fun onCleared() {
        super.onCleared()
        super.onCleared()
        // The observer is unregistered at most once, and the field is cleared even when
        // unregistering throws.
        if (subSettingObserver != null) {
            try {
                val contentResolver = context.contentResolver
                contentResolver.unregisterContentObserver(subSettingObserver!!)
            } catch (e: IllegalArgumentException) {
                SemLog.e(TAG, "IllegalArgumentException when unregister PowerModeSubSettingDbObserver: " + e)
            }
            subSettingObserver = null
        }
    }

    companion object {
        private const val TAG = "PowerModeSettingViewModel"
    }
}
