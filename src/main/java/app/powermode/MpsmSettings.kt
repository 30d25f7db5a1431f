package app.powermode

import android.content.Context
import android.provider.Settings
import android.util.SparseArray
import app.powermode2.PowerModeUtils
import com.samsung.android.hardware.SemBatteryUtils
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler
import util.AnomalyMessageFormatter

/**
 * Power saving mode: whether it is on ("low_power"), which of its options are chosen (itemSet)
 * and applying them (displayHandler). mode names the caller ("1" default, "2" settings, "3" b2b,
 * "4" toggle, "5" routines, "6" adaptive, ...). The disable reason comes from the preference
 * handler; 0 means power saving may be changed now.
 */
class MpsmSettings {

    @JvmField
    var items: SparseArray<*>? = null

    lateinit var context: Context

    @JvmField
    var mode: String = "1"

    var state: String
        get() = mode
        set(value) { mode = value }

    var value: String
        get() = mode
        set(v) { mode = v }

    var configVersion: String
        get() = mode
        set(value) { mode = value }

    var origin: String
        get() = mode
        set(value) { mode = value }

    var stateCode: String
        get() = mode
        set(value) { mode = value }

    /** The screen that built these settings, when one did. */
    var activity: Context? = null

    lateinit var handler: TestPreferenceHandler

    lateinit var preferenceHandler: TestPreferenceHandler

    var testPreferenceHandler: TestPreferenceHandler
        get() = reasonHandler()
        set(value) { handler = value; preferenceHandler = value }

    var dumpHandler: TestPreferenceHandler
        get() = reasonHandler()
        set(value) { testPreferenceHandler = value }

    var prefs: TestPreferenceHandler
        get() = reasonHandler()
        set(value) { testPreferenceHandler = value }

    var logger: TestPreferenceHandler
        get() = reasonHandler()
        set(value) { testPreferenceHandler = value }

    var dumpLogger: TestPreferenceHandler
        get() = reasonHandler()
        set(value) { testPreferenceHandler = value }

    lateinit var itemSet: ItemSetCollection

    lateinit var itemSetCollection: ItemSetCollection

    var itemSets: ItemSetCollection
        get() = if (::itemSetCollection.isInitialized) itemSetCollection else itemSet
        set(value) { itemSet = value; itemSetCollection = value }

    lateinit var displayHandler: DisplayHandler

    var applier: DisplayHandler
        get() = displayHandler
        set(value) { displayHandler = value }

    var itemApplier: DisplayHandler
        get() = displayHandler
        set(value) { displayHandler = value }

    var initializer: Any? = null

    private var excludedConfigs: Set<Int?> = emptySet()

    private val pendingKeys = LinkedHashSet<Int>()

    private fun reasonHandler(): TestPreferenceHandler = when {
        ::preferenceHandler.isInitialized -> preferenceHandler
        ::handler.isInitialized -> handler
        else -> TestPreferenceHandler().also { it.context = context; preferenceHandler = it }
    }

    private fun applyHandler(): DisplayHandler =
        if (::displayHandler.isInitialized) displayHandler else DisplayHandler(context, items).also { displayHandler = it }

    fun isPowerSavingOn(): Boolean = Settings.Global.getInt(context.contentResolver, "low_power", 0) == 1

    fun isEnabled(): Boolean = isPowerSavingOn()

    fun getCurrentState(): Boolean = isPowerSavingOn()

    fun getCurrentSelection(): Boolean = isPowerSavingOn()

    /** Maximum saving (option 12) is chosen. */
    fun isExtremeMode(): Boolean = itemSets.isChecked(12)

    fun isEnabledFor(reason: Int): Boolean = reason == 0

    fun isAvailable(): Boolean = isEnabledFor(reasonHandler().getDisableReason())

    fun isControllable(): Boolean = isAvailable()

    fun isChangeable(): Boolean = isAvailable()

    fun canChange(): Boolean = isAvailable()

    fun isApplied(): Boolean = isAvailable()

    /** Why power saving cannot be changed now, for a disable reason; empty for 0. */
    fun getDisableModeMsg(reason: Int): String = when (reason) {
        0 -> ""
        1 -> context.getString(R.string.power_saving_disabled_external_display)
        4, 7 -> context.getString(R.string.power_saving_disabled_device)
        else -> context.getString(R.string.power_saving_disabled_now)
    }

    fun getDisableMessage(reason: Int): String = getDisableModeMsg(reason)

    /** Turns power saving on or off and applies the chosen options accordingly. */
    fun setPowerSaving(on: Boolean) {
        SemLog.i(TAG, "setPowerSaving $on, mode $mode")
        Settings.Global.putInt(context.contentResolver, "low_power", if (on) 1 else 0)
        applyHandler().applyAll(on, excludedConfigs)
    }

    fun setPowerSavingEnabled(on: Boolean) = setPowerSaving(on)

    fun setEnabled(on: Boolean) = setPowerSaving(on)

    fun applyPowerMode(on: Boolean) = setPowerSaving(on)

    /** Chooses or drops limiting apps (option 4) and applies it while power saving is on. */
    fun setMpsmEnabled(on: Boolean) {
        itemSets.setChecked(context, 4, on)
        applyHandler().apply(4, isPowerSavingOn())
    }

    /** Applies one option at once, as power saving stands. */
    fun applySubOption(key: Int) {
        applyHandler().apply(key, isPowerSavingOn())
    }

    /** Marks an option whose choice changed, to be applied by applyChanges. */
    fun applyItemChange(key: Int) {
        pendingKeys.add(key)
    }

    fun toggleUpdate(key: Int) = applyItemChange(key)

    fun applyChanges() {
        val on = isPowerSavingOn()
        val keys = ArrayList(pendingKeys)
        pendingKeys.clear()
        for (key in keys) {
            applyHandler().apply(key, on)
        }
    }

    fun applyIncremental() = applyChanges()

    fun setExcludedConfigs(excluded: Set<Int?>) {
        excludedConfigs = excluded
    }

    /** Applies power saving on or off to every option but the excluded ones. */
    fun applySelection(on: Boolean, excluded: Set<Int?>) {
        applyHandler().applyAll(on, excluded)
    }

    /** Puts every option back to its default choice. */
    fun resetSettings() {
        val items = items ?: return
        for (i in 0 until items.size()) {
            (items.valueAt(i) as? PowerModeToggle)?.resetSetting()
        }
    }

    /** Remaining usage time in minutes with power saving, -1 when unknown. */
    fun getRemainingTime(): Long = SemBatteryUtils.getBatteryRemainingUsageTime(context, 1)

    fun calculateRut(): Long = getRemainingTime()

    fun getRemainingUsageTime(): Long = getRemainingTime()

    /** Remaining usage time in minutes with maximum saving, -1 when unknown. */
    fun calculateExtremeRut(): Long = SemBatteryUtils.getBatteryRemainingUsageTime(context, 2)

    fun getExtendedUsageTime(): Long = calculateExtremeRut()

    companion object {
        private const val TAG = "MpsmSettings"

        /** The power-mode options by id. */
        @JvmStatic
        fun createItems(context: Context): SparseArray<Any> = SparseArray<Any>().apply {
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
            AnomalyMessageFormatter.putItems(context, this, 14, context, 15)
        }

        /** Sends the status of every option for the power mode now in use (none when off). */
        @JvmStatic
        fun sendStatusLog(context: Context) {
            val mode = PowerModeUtils.getPowerMode(context)
            if (mode == 0) return
            val items = createItems(context)
            for (i in 0 until items.size()) {
                (items.valueAt(i) as? PowerModeToggle)?.updateStatusText(mode)
            }
        }
    }

    /** The power mode's disable reason as the settings screens read it (0 when it can be used). */
    val powerModeState: PowerModeStatus
        get() = PowerModeStatus(reasonHandler().getDisableReason())

    fun isModeActive(reason: Int): Boolean = isEnabledFor(reason)

    val limitChecker: ItemSetCollection
        get() = itemSets
}
