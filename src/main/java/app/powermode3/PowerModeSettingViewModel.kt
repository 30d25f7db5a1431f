/*
 * Drives the power saving settings screen on top of the base power mode model, using mode "2".
 * Construction registers one observer on the URI of each sub-option item and, on the first
 * registration only, a second observer on the Secure sem_power_mode_ebs_option setting. Screen
 * state goes out through LiveData fields. Sub-option checks come from updatePreference, the key-12
 * state from updateEbsState, and usage times from updateRut, which also runs after every power
 * mode or sub-option change. setWelnetixAction handles voice commands with its own manager.
 */
package app.powermode3

import android.app.Application
import android.content.ContentResolver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.widget.Toast
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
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

open class PowerModeSettingViewModel(private val application: Application) :
    PowerModeViewModel(application) {

    val rutInfo = MutableLiveData<Any?>()
    val rutFallbackInfo = MutableLiveData<Any?>()
    val preferenceStates = MutableLiveData<ArrayList<Pair<Int, Boolean>>>()
    val ebsChecked = MutableLiveData<Boolean>()

    private var subObserver: PowerSavingSubOptionObserver? = null

    private var ebsObserver: EbsOptionObserver? = null

    /**
     * Holds the last published key-12 state. It stays null until the first updateEbsState call, so
     * that first call always publishes.
     */
    private var ebsState: Boolean? = null

    init {
        // The observer has to exist before any registration, because registerSubOptionUri
        // dereferences it with !!.
        if (subObserver == null) {
            subObserver = PowerSavingSubOptionObserver(this, Handler(Looper.getMainLooper()))
        }
        // One try covers every key, so an exception on one key skips all the keys after it. A key
        // whose item or URI is null is only logged inside registerSubOptionUri.
        try {
            context.contentResolver.apply {
                registerSubOptionUri(this, 0)
                registerSubOptionUri(this, 1)
                registerSubOptionUri(this, 2)
                registerSubOptionUri(this, 3)
                registerSubOptionUri(this, 6)
                registerSubOptionUri(this, 10)
                registerSubOptionUri(this, 11)
                registerSubOptionUri(this, 14)
                registerSubOptionUri(this, 4)
                registerSubOptionUri(this, 12)
            }
        } catch (e: Exception) {
            Log.w("PowerModeSettingViewModel", "power saving sub options err", e)
        }

    }

    /**
     * Base cleanup runs first. Each observer is then unregistered and set to null, and a failed
     * unregister is logged so the other observer is still released.
     */
    override fun onCleared() {
        super.onCleared()
        if (subObserver != null) {
            try {
                context.contentResolver.unregisterContentObserver(subObserver!!)
            } catch (e: IllegalArgumentException) {
                SemLog.e(
                    "PowerModeSettingViewModel",
                    "IllegalArgumentException when unregister PowerModeSubSettingDbObserver: $e"
                )
            }

            subObserver = null
        }
        if (ebsObserver != null) {
            try {
                context.contentResolver.unregisterContentObserver(ebsObserver!!)
            } catch (e: IllegalArgumentException) {
                SemLog.e(
                    "PowerModeSettingViewModel",
                    "IllegalArgumentException when unregister EbsOptionObserver: $e"
                )
            }
            ebsObserver = null
        }
    }

    override val modeId: String
        get() = "2"

    /**
     * The usage time estimates are refreshed after the switch attempt, even when the base call
     * skipped the switch because the manager was unavailable.
     */
    override fun setPowerMode(on: Boolean) {
        super.setPowerMode(on)
        updateRut()
    }

    /**
     * The check is always stored. It is applied right away only while power saving is on and key
     * 12 (the ExtremeBatteryToggle entry) is unchecked; otherwise it waits in itemSets. Example:
     * with power saving off, setSubOption(2, true) stores the check and applies nothing.
     */
    fun setSubOption(key: Int, on: Boolean) {
        powerModeManager.itemSets.setChecked(powerModeManager.context,
            key,
            on
        )
        if (powerModeManager.isPowerSavingOn()) {
            if (!powerModeManager.itemSets.isChecked(12)) {
                powerModeManager.applySubOption(key)
            }
        }
        updateRut()
    }

    fun isSubOptionOn(key: Int): Boolean {
        return powerModeManager.itemSets.isChecked(key)
    }

    /**
     * This is called for each key in init. The EBS observer call at the end is guarded, so only
     * the first call registers that observer.
     */
    fun registerSubOptionUri(resolver: ContentResolver, individualKey: Int) {
        val uri = powerModeManager.itemSets.getItem(individualKey)?.getUri()
        if (uri != null) {
            resolver.registerContentObserver(uri, false, subObserver!!)
        } else {
            SemLog.w(
                "PowerModeSettingViewModel",
                "registerUriIfNotNull: uri is null for key=$individualKey, skipping registration"
            )
        }
        registerEbsOptionObserver()
    }

    private fun registerEbsOptionObserver() {
        // Without this guard, a second observer would deliver each change twice, and only the last
        // one would be unregistered in onCleared.
        if (ebsObserver != null) return
        ebsObserver = EbsOptionObserver(this, Handler(Looper.getMainLooper()))
        // A failed registration is logged but leaves ebsObserver set, so registration is not
        // retried and onCleared still tries to unregister it.
        try {
            context.contentResolver.registerContentObserver(
                Settings.Secure.getUriFor("sem_power_mode_ebs_option"),
                false,
                ebsObserver!!
            )
        } catch (e: Exception) {
            SemLog.w("PowerModeSettingViewModel", "registerEbsOptionObserver err", e)
        }
    }

    fun updateEbsState() {
        try {
            // Example: a stored null followed by true publishes true, a later true returns early,
            // and a change to false publishes again. An exception from the lookup is logged and
            // nothing is published.
            val isEbsChecked = powerModeManager.itemSets.isChecked(12)
            SemLog.i("PowerModeSettingViewModel", "updateEbsState: isEbsChecked=$isEbsChecked (from SEM_POWER_MODE_EBS_OPTION)")
            if (ebsState == isEbsChecked) return
            ebsState = isEbsChecked
            ebsChecked.i(isEbsChecked)
        } catch (e: Exception) {
            SemLog.w("PowerModeSettingViewModel", "updateEbsState failed", e)
        }
    }

    /**
     * This runs on resume when the model is registered as a lifecycle observer. Keys 12 and 14 are
     * not in the list, and the key-12 state is published through ebsChecked instead.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updatePreference() {
        val preferenceConfList = ArrayList<Pair<Int, Boolean>>()
        preferenceConfList.add(Pair(0, isSubOptionOn(0)))
        preferenceConfList.add(Pair(1, isSubOptionOn(1)))
        preferenceConfList.add(Pair(2, isSubOptionOn(2)))
        preferenceConfList.add(Pair(3, isSubOptionOn(3)))
        preferenceConfList.add(Pair(6, isSubOptionOn(6)))
        preferenceConfList.add(Pair(10, isSubOptionOn(10)))
        preferenceConfList.add(Pair(11, isSubOptionOn(11)))
        preferenceConfList.add(Pair(4, isSubOptionOn(4)))
        preferenceStates.i(preferenceConfList)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updateRut() {
        try {
            // If getExtendedUsageTime throws after rutInfo has been set, the fallback field
            // receives the remaining time instead.
            rutInfo.i(powerModeManager.getRemainingUsageTime())
            rutFallbackInfo.i(powerModeManager.getExtendedUsageTime())
        } catch (e: Exception) {
            rutFallbackInfo.i(powerModeManager.getRemainingUsageTime())
        }
    }

    /**
     * Welnetix voice command handling
     */
    fun setWelnetixAction(psmType: String, newState: Boolean) {
        SemLog.d("PowerModeSettingViewModel", "setWelnetixAction, psmType : $psmType, newState : $newState")
        
        val localContext = application.applicationContext
        
        // This manager is built like the base one but ends with mode "4", so the availability and
        // state checks below act on that mode. The disable reason and message still come from this
        // model's own manager.
        val mgr = MpsmSettings().apply {
            items = null
            mode = "1"
            context = localContext
            
            val itemsSet = SparseArray<Any>().apply {
                put(8, AppUsageCheckItem(localContext, 0))
                put(1, CpuLimitItem(localContext))
                put(2, AodItem(localContext))
                put(3, AppPowerCheckItem(localContext))
                put(5, AppUsageCheckItem(localContext, 1))
                put(6, RefreshRateToggle(localContext))
                put(7, CoverRefreshRateItem(localContext))
                put(4, AdaptiveChargeReceiver(localContext))
                put(12, ExtremeBatteryToggle(localContext))
                put(0, AutoBrightnessHandler(localContext))
                put(10, DeviceProtectionCheckItem(localContext))
                put(11, BackgroundAppHandler(localContext))

                AnomalyMessageFormatter.addOptions(localContext, this, 14, localContext, 15)
            }
            items = itemsSet
            testPreferenceHandler = TestPreferenceHandler().apply {
                context = localContext
            }
            mode = "4"
            itemSets = ItemSetCollection(itemsSet)
            displayHandler = DisplayHandler(localContext, itemsSet)
        }

        // max mode is deprecated
        if (psmType == "max") {
            Toast.makeText(context, context.getString(R.string.welnetix_battery_this_function_is_no_longer_supported), Toast.LENGTH_LONG).show()
            return
        }

        // The checks run in order: unsupported "max", an unavailable manager, then a requested
        // state that is already in effect. Each case shows a long toast and returns without
        // calling setPowerSaving. Example: newState true while power saving is already on shows
        // power_saving_already_on.
        if (!mgr.isAvailable()) {
            val reason = powerModeManager.testPreferenceHandler.getDisableReason()
            Toast.makeText(context, powerModeManager.getDisableModeMsg(reason), Toast.LENGTH_LONG).show()
            return
        }

        if (newState && mgr.isPowerSavingOn()) {
            Toast.makeText(context, context.getString(R.string.power_saving_already_on), Toast.LENGTH_LONG).show()
            return
        }
        if (!newState && !mgr.isPowerSavingOn()) {
            Toast.makeText(context, context.getString(R.string.power_saving_already_off), Toast.LENGTH_LONG).show()
            return
        }

        // This is reached only when the request changes the current state. Unlike setPowerMode, it
        // does not call updateRut.
        mgr.setPowerSaving(newState)
    }
}
