/*
 * Base class for the battery protection variants, which keeps all its state in Settings.Global:
 * the mode, the charge threshold and the remembered previous mode. The mode values, as the event
 * mapping shows, are 0 off, 3 basic, 4 adaptive, and 1 and 2 for two maximum variants. Toggle and
 * mode calls go through applyEnabled or applyMode into setProtectBattery, which checks the caller,
 * writes the mode, notifies and calls onModeChanged; the update variants also send an analytics
 * event and refresh shared state. Disabling stores the current mode so enabling can restore it,
 * and non-owner users are kept out of adaptive mode.
 */
package app.feature

import android.content.Context
import android.provider.Settings
import android.text.format.DateFormat
import android.util.Log
import app.battery.PowerSavingNudgeHelper
import app.compat.DcFeatureConfig
import analytics.SALogger
import app.util.BatteryIntentUtils
import app.velmelin.utils.VelmelinUtils.Companion.isVelmelinSleepOff
import app.velmelin.utils.VelmelinUtils.Companion.isVelmelinUiAvailable
import com.samsung.android.lool.R
import app.graphics.GradientHelper
import protection.pattern.BatteryFeatureUtil
import protection.pattern.ProtectionPatternInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private const val DEFAULT_THRESHOLD = 80

private const val BATTERY_PROTECTION_OFF = 0

private const val BATTERY_PROTECTION_BASIC = 3

public abstract class JalviBexUtil : BatteryFeatureUtil() {

    public companion object {
        @JvmStatic
        public fun getPreviousMode(context: Context): Int {
            val mode = Settings.Global.getInt(context.contentResolver, "prev_protect_battery", -1)
            // A missing or negative stored value falls back to basic mode 3; -1 is also the marker
            // written when the value is cleared.
            return if (mode < 0) BATTERY_PROTECTION_BASIC else mode
        }

        @JvmStatic
        public fun getSleepChargingFinishTime(context: Context): String {
            val string = Settings.Global.getString(context.contentResolver, "sleep_charging_finish_time")
            val time: String = try {
                // The setting holds a 24-hour HH:mm string, which is reformatted in the user's 12-
                // or 24-hour style, so 21:30 may become 9:30 PM. A missing setting or unparsable
                // text ends in an empty string through the catches below.
                val date = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(string)
                if (date != null) {
                    DateFormat.getTimeFormat(context).format(date.time)
                } else {
                    ""
                }
            } catch (e: ParseException) {
                Log.w("TimeUtils", "ParseException", e)
                ""
            } catch (e: NullPointerException) {
                Log.w("TimeUtils", "NPE occur, e")
                ""
            } catch (e: IllegalArgumentException) {
                Log.w("TimeUtils", "IllegalArgumentException", e)
                ""
            }
            return time
        }

        @JvmStatic
        public fun logModeEvent(context: Context, screenId: String, mode: Int) {
            // Modes 1 and 2 share one event, and any value outside 0 to 4 sends nothing.
            val eventId: String? = when (mode) {
                3 -> context.getString(R.string.eventID_JalviBex_Basic)
                4 -> context.getString(R.string.eventID_JalviBex_Adaptive)
                1, 2 -> context.getString(R.string.eventID_JalviBex_Maximum)
                0 -> context.getString(R.string.eventID_JalviBex_Off)
                else -> null
            }
            if (eventId != null) {
                SALogger.sendEvent(screenId, eventId)
            }
        }

        @JvmStatic
        public fun setAdaptiveSwitchValue(context: Context, value: Int) {
            // Writes the adaptive protection switch value; restore and applyMode below are plain
            // aliases of this write.
            Settings.Global.putInt(context.contentResolver, "adaptive_protection_current_switch_value", value)
        }

        /** Puts the adaptive protection switch back to the given value. */
        @JvmStatic
        public fun restore(context: Context, value: Int) {
            setAdaptiveSwitchValue(context, value)
        }

        /** Sets the adaptive protection switch value. */
        @JvmStatic
        public fun applyMode(context: Context, value: Int) {
            setAdaptiveSwitchValue(context, value)
        }

        /** The time adaptive protection lets charging finish, in the user's time format. */
        @JvmStatic
        public fun getFinishTime(context: Context): String = getSleepChargingFinishTime(context)
    }

    public fun setProtectBattery(context: Context, screenId: String?, oldMode: Int, newMode: Int) {
        // Mode 2 may only be set from the long-term-charge notification screen
        if (newMode == 2 && screenId != context.getString(R.string.screenID_LongTermChargeHardNotification)) {
            Log.e(
                "DC.JalviBexUtil",
                "Invalid battery protection value: $newMode (MAXIMUM_PROTECTION_BY_LTC) for $screenId."
            )
            return
        }
        // For non-owner users the adaptive switch is forced to 0 before the new mode is written,
        // whatever that mode is.
        if (!DcFeatureConfig.isPropertyEnabled("user.owner")) {
            Log.d(
                "DC.JalviBexUtil",
                "setProtectBattery, setCurrentAdaptiveProtectionSwitchValue to off at multi-user env"
            )
            setAdaptiveSwitchValue(context, 0)
        }
        putMode(context, newMode)
        // Notification comes after putMode so that listeners read the new value. onModeChanged
        // gets the old mode that the caller read before the write.
        if (BatteryFeatureUtil.isSupported() && BatteryFeatureUtil.shouldNotifyChange(context)) {
            GradientHelper.notifySettingChanged(context, "protect_battery")
        }
        onModeChanged(context, screenId, oldMode, newMode)
    }

    final override fun getDefaultLevel(): Int {
        return DEFAULT_THRESHOLD
    }

    final override fun getFeatureName(): String {
        return "battery protection"
    }

    final override fun getChargeLimit(context: Context): Int {
        val mode = getMode(context)
        // Only modes 1 and 2 limit charging to the stored threshold; every other mode reports 100
        // percent.
        if (mode != 1 && mode != 2) {
            return 100
        }
        return getThreshold(context)
    }

    final override fun getTag(): String {
        return "DC.JalviBexUtil"
    }

    final override fun getThreshold(context: Context): Int {
        return Settings.Global.getInt(context.contentResolver, "battery_protection_threshold", DEFAULT_THRESHOLD)
    }

    final override fun getProtectionInfo(context: Context): ProtectionPatternInfo {
        val mode = getMode(context)
        val isMaximum = mode == 1
        val isLtc = mode == 2
        val threshold = getThreshold(context)
        val level = BatteryIntentUtils.batteryPercentage(context).toInt()
        val intent = BatteryIntentUtils.getBatteryIntent(context.applicationContext)
        val miscEvent = intent?.getIntExtra("misc_event", 0) ?: 0
        // The 0x1000000 bit of the battery intent's misc_event extra counts only in modes 1 and 2,
        // and a missing intent reads as 0.
        val hasMiscFlag = (isMaximum || isLtc) && (miscEvent and 0x1000000) != 0
        val enabled = isMaximum || isLtc
        // The pattern shows only while a maximum mode is on, that bit is clear, and both the
        // threshold and the current level are below 95. For example, threshold 85 at level 60
        // shows it, while level 96 hides it.
        val showPattern = enabled && !hasMiscFlag && threshold < 95 && level < 95
        // The threshold is passed as a fraction, so 85 becomes 0.85.
        return ProtectionPatternInfo(enabled, showPattern, threshold / 100.0f)
    }

    final override fun isAvailable(): Boolean {
        return BatteryFeatureUtil.isSupported()
    }

    override fun logStatus(context: Context) {
        // The adaptive-availability value is sent only when isVelmelinUiAvailable is true: 0 when
        // isVelmelinSleepOff, 1 otherwise.
        if (BatteryFeatureUtil.isSupported()) {
            val mode = getMode(context).toString()
            SALogger.sendSettingValue(context.getString(R.string.statusID_MoreBatterySettings_New_Protect_Battery), mode)
            if (isVelmelinUiAvailable(context)) {
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_Can_Turn_On_Adaptive_Protection),
                    if (isVelmelinSleepOff(context)) "0" else "1"
                )
            }
        }
    }

    final override fun applyMode(context: Context, screenId: String, mode: Int) {
        // The current mode is read before setProtectBattery writes, so it arrives there as the old
        // mode.
        setProtectBattery(context, screenId, getMode(context), mode)
    }

    final override fun updateMode(context: Context, screenId: String, mode: Int) {
        setProtectBattery(context, screenId, getMode(context), mode)
        logModeEvent(context, screenId, mode)
        BatteryFeatureUtil.updateState(context)
    }

    final override fun applyEnabled(context: Context, screenId: String, enabled: Boolean) {
        // Starts as basic so that a non-owner leaving adaptive mode saves 3 rather than 4.
        var previous = BATTERY_PROTECTION_BASIC
        val mode: Int
        if (enabled) {
            val isOwner = DcFeatureConfig.isPropertyEnabled("user.owner")
            var restored = getPreviousMode(context)
            if (!isOwner && restored == 4) {
                restored = BATTERY_PROTECTION_BASIC
            }
            mode = restored
        } else {
            mode = BATTERY_PROTECTION_OFF
        }
        if (!enabled) {
            var current = getMode(context)
            // Leaving mode 2 saves the mode stored in prev_protect_battery_ltc instead, then
            // clears that key to -1. If the key holds nothing above 0, protection is simply turned
            // off and prev_protect_battery keeps whatever it held.
            if (current == 2) {
                current = Settings.Global.getInt(context.contentResolver, "prev_protect_battery_ltc", -1)
                if (current <= 0) {
                    Settings.Global.putInt(context.contentResolver, "prev_protect_battery_ltc", -1)
                    applyMode(context, screenId, mode)
                    return
                }
                Settings.Global.putInt(context.contentResolver, "prev_protect_battery_ltc", -1)
            }
            if (!DcFeatureConfig.isPropertyEnabled("user.owner") && current == 4) {
                Log.d(
                    "DC.JalviBexUtil",
                    "Multi-user is turning off from Adaptive. Saving Basic as previous value."
                )
            } else {
                // For example, turning off from mode 1 stores 1, so the next enable restores mode
                // 1.
                previous = current
            }
            Settings.Global.putInt(context.contentResolver, "prev_protect_battery", previous)
            applyMode(context, screenId, mode)
            return
        }
        applyMode(context, screenId, mode)
        // Cleared after enabling, so the remembered mode is used once; getPreviousMode then
        // returns basic until the next disable saves a mode.
        Settings.Global.putInt(context.contentResolver, "prev_protect_battery", -1)
    }

    final override fun updateEnabled(context: Context, screenId: String, enabled: Boolean) {
        val mode: Int
        // The mode for the event is worked out here, before applyEnabled, because enabling clears
        // prev_protect_battery and any later read would always give 3.
        if (enabled) {
            val isOwner = DcFeatureConfig.isPropertyEnabled("user.owner")
            var restored = getPreviousMode(context)
            if (!isOwner && restored == 4) {
                restored = BATTERY_PROTECTION_BASIC
            }
            mode = restored
        } else {
            mode = BATTERY_PROTECTION_OFF
        }
        applyEnabled(context, screenId, enabled)
        logModeEvent(context, screenId, mode)
        PowerSavingNudgeHelper.clearLtcHardState(context, screenId)
        BatteryFeatureUtil.updateState(context)
    }

    final override fun putMode(context: Context, mode: Int) {
        Settings.Global.putInt(context.contentResolver, "protect_battery", mode)
    }
}
