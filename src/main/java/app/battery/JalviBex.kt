/*
 * Describes a battery-protection setting. Subclasses supply its default, setting name, log tag,
 * stored values and setters, and this base adds shared reads, a support check and dump logging.
 * getProtectBatteryValue reads the global protect_battery entry and falls back to the subclass
 * default when that entry is absent. The companion helpers read protect_battery from system
 * settings, query a force-cutoff feature flag and record that protection was turned on at least
 * once.
 */
package app.battery

import android.content.Context
import android.provider.Settings
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler
import device.scpm.PrefsStore
import app.compat.DcFeatureConfig
import protection.pattern.BatteryFeatureUtil
import text.StringUtils

abstract class JalviBex {
    abstract fun getDefaultValue(context: Context): Int
    abstract fun getType(): Int
    abstract fun getSettingName(): String
    abstract fun getCurrentState(context: Context): Int
    abstract fun getLogTag(): String
    abstract fun getSavedValue(context: Context): Int
    abstract fun getController(context: Context): BatteryFeatureUtil
    abstract fun initialize(context: Context)
    abstract fun setValue(context: Context, key: String, value: Int)
    abstract fun setValueForScreen(context: Context, key: String, value: Int)
    abstract fun setEnabled(context: Context, key: String, value: Boolean)
    abstract fun setEnabledForScreen(context: Context, key: String, value: Boolean)
    abstract fun setModeValue(context: Context, value: Int)

    open fun getProtectBatteryValue(context: Context): Int =
        Settings.Global.getInt(context.contentResolver, "protect_battery", getDefaultValue(context))

    /**
     * Subclasses that do not override this are supported exactly when isTabletSupported returns
     * true.
     */
    open fun isSupported(): Boolean = isTabletSupported()

    /**
     * Both checks must pass: the long-life option feature flag first, then the tablet property.
     * Each failure logs its own reason and returns false, so the property is not consulted on
     * devices without the flag.
     */
    fun isTabletSupported(): Boolean {
        val instance = SemFloatingFeature.getInstance()
        if (!instance.getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_OPTION")) {
            SemLog.d(getLogTag(), "Protect battery not exist")
            return false
        }
        if (!DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            SemLog.d(getLogTag(), "Protect battery Feature is true but this model is not tablet.")
            return false
        }
        return true
    }

    /**
     * Writes a timestamped dump entry under the subclass log tag whose message ends with threshold
     * and screenId; value is passed only to the builder that starts the message.
     */
    fun logEnabledChange(context: Context, screenId: String, value: Int, threshold: Int) {
        SemLog.d(getLogTag(), "setEnabledProtectBattery value : $threshold")
        val handler = TestPreferenceHandler(context)
        val tag = getLogTag()
        val message = StringUtils.newBuilder(value, "Change ", getSettingName(), " ", " to ")
            .append(threshold)
            .append(", from screen Id : ")
            .append(screenId)
            .toString()
        handler.saveDump(tag, message, System.currentTimeMillis())
    }

    companion object {
        /**
         * Returns true for any stored value other than 1, including a missing entry, since the
         * fallback is 0.
         */
        @JvmStatic
        fun isProtectBatteryOff(context: Context): Boolean =
            Settings.System.getInt(context.contentResolver, "protect_battery", 0) != 1

        @JvmStatic
        fun isLongLifeForceCutoffSupported(): Boolean =
            SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_FORCE_CUTOFF")

        /**
         * The stored flag is only ever set to true here, never cleared.
         */
        @JvmStatic
        fun markEverEnabled(context: Context) {
            PrefsStore.getInstance(context).putBoolean("key_have_ever_turn_on_battery_protection", true)
        }
    }
}
