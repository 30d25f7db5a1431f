/*
 * Exposes battery protection as a routine action whose value is a "mode,level" string, written as
 * is to the "protect_battery" setting. performAction and performReverseAction both normalize the
 * incoming "config_value" and "toggle_value" through buildConfigValue, then ask
 * checkAdaptiveProtectionSupport for a reason code. The setters write only when that code is 0, so
 * a rejected mode "4" leaves the setting untouched. getCurrentParameterValues builds the same
 * string shape from the saved mode, so its output can be fed back as "config_value".
 * getParameterLabel maps the mode field to option text.
 */
package routine.actions

import android.content.Context
import app.feature.JalviBexUtil
import app.velmelin.utils.VelmelinUtils
import battery.BatteryProtectionSettings
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.util.SemLog
import routine.settings.SettingsWriter

/**
 * Multi-value picker for battery protection
 */
class ProtectionBatteryRoutineAction : EbsAppsListAdapter {

    companion object {
        private const val TAG = "DcRoutineActions-ProtectionBattery"

        @JvmStatic
        fun setProtectionState(
            context: Context, reason: Int, prev: String, new: String) {
            SemLog.i(TAG, "onPerformAction, prev: $prev, to: $new, reason : $reason")
            // Reason 200 from checkAdaptiveProtectionSupport skips the write; only the log line
            // runs.
            if (reason == 0) {
                SettingsWriter.writeSetting(context, "protect_battery", new)
            }
        }

        @JvmStatic
        fun setProtectionReverseState(context: Context, rev: String, reason: Int) {
            SemLog.i(TAG, "onPerformReverseAction, rev: $rev reason: $reason")
            if (reason == 0) {
                SettingsWriter.writeSetting(context, "protect_battery", rev)
            }
        }

        /**
         * The first comma field is the mode. Only mode "4" is checked. For example, "4,2" returns
         * 200 unless the active protection is an JalviBexUtil and
         * sleep detection (VelmelinUtils.isVelmelinSleepOff) is on. Every other mode returns 0.
         */
        fun checkAdaptiveProtectionSupport(context: Context, new: String): Int {
            // If Adaptive Protection is selected, check if it can be set
            val supported = if (new.split(",")[0] == "4") {
                val protection = BatteryProtectionSettings.controller.activeProtection
                protection is JalviBexUtil && !VelmelinUtils.isVelmelinSleepOff(context)
            } else true
            // An empty value splits to a single empty field, which is not "4", so it counts as
            // supported.
            if (!supported) {
                SemLog.i(TAG, "fail : can't set AdaptiveProtection")
                return 200
            }

            return 0
        }

        /**
         * Examples with a current level of 80: toggle on with "" gives "1,80", toggle on with "3"
         * gives "3,80", and toggle on with "4,2" stays "4,2". Toggle off gives "0,80" whatever
         * configValue holds. Only the presence of a comma is checked, not what follows it.
         */
        fun buildConfigValue(context: Context, configValue: String, toggleValue: Boolean): String {
            val level = BatteryProtectionSettings.getProtectionLevel(context)
            return if (toggleValue) {

                if (configValue.isEmpty())
                // Use current protection level on turning on
                    "1," + level

                else {
                    if (!configValue.contains(','))
                    // Append level if it was not set
                        "$configValue,$level"

                    else
                    // Already with level
                        configValue
                }
            }
            else "0," + level // Turn off
        }
    }

    override fun performAction(context: Context, actionId: String, p: ParameterValues, cb: ActionResultCallback) {
        // With saved mode 3 and level 80 this gives "3,80". It is passed to the result builder and
        // logged, but never written.
        val prev = BatteryProtectionSettings.getSavedMode(context).toString() + "," +
                BatteryProtectionSettings.getProtectionLevel(context)
        val configValue = p.getString("config_value", "")
        // A missing "toggle_value" defaults to true here, so a request carrying only
        // "config_value" turns protection on.
        val toggleValue = p.getBoolean("toggle_value", true)
        val new = buildConfigValue(context, configValue, toggleValue)
        val reason = checkAdaptiveProtectionSupport(context, new)
        // The lambda ignores its argument and uses the reason computed above.
        val result = buildActionResult(context, actionId, prev, new, reason) {  _ ->
            setProtectionState(context, reason, prev, new)
        }
        sendActionResult(result, cb)
    }

    override fun getCurrentParameterValues(context: Context, actionId: String, p: ParameterValues, cb: ResponseCallback) {
        var configValue = BatteryProtectionSettings.getSavedMode(context)
        val state = BatteryProtectionSettings.isEnabled(context)
        // When protection is off, the fallback value replaces the saved mode. The later checks run
        // on whichever value was chosen, so a fallback of 2 is also remapped. A -1 from the saved,
        // fallback or alternate value ends up as the active protection's default.
        if (!state) configValue = BatteryProtectionSettings.getFallbackValue(context)
        // Mode 2 is reported through the alternate value
        if (configValue == 2)
            configValue = BatteryProtectionSettings.getAlternateValue(context)
        if (configValue == -1) configValue = BatteryProtectionSettings.controller.activeProtection.getDefaultValue(context)

        val configValueStr = "$configValue," + BatteryProtectionSettings.getProtectionLevel(context)

        SemLog.d(TAG, "getCurrentParameterValues, values: $configValueStr , state: $state")
        cb.setResponse(ParameterValues.newInstance().also {
            it.put("toggle_value", state)
            it.put("config_value", configValueStr)
        })
    }

    /**
     * The reverse value comes from the request parameters, not from stored state. It is normalized
     * and checked the same way as in performAction.
     */
    override fun performReverseAction(context: Context, actionId: String, p: ParameterValues, cb: ActionResultCallback) {
        val configValue = p.getString("config_value", "")
        val toggleValue = p.getBoolean("toggle_value", true)
        val new = buildConfigValue(context, configValue, toggleValue)
        val reason = checkAdaptiveProtectionSupport(context, new)
        val result = buildReverseActionResult(context, actionId, new, reason) { _ ->
            setProtectionReverseState(context, new, reason)
        }
        sendReverseActionResult(result, cb)
    }

    override fun isSupported(context: Context, actionId: String)
        = if (BatteryProtectionSettings.isSupported() &&
            BatteryProtectionSettings.controller.activeProtection.isProtectBatteryOff(context))
            SupportStatus.SUPPORTED
        else
            SupportStatus.NOT_SUPPORTED

    override fun getParameterLabel(context: Context, actionId: String, p: ParameterValues, cb: ResponseCallback) {
        val configValue = p.getString("config_value", "")
        val toggleValue = p.getBoolean("toggle_value", true)
        SemLog.i(TAG, "getParameterLabel, state : $toggleValue, configValue : $configValue " +
                "parameterValue = ${p.toJsonString()}")

        // Normalizing first guarantees a second field, so "3" becomes "3,80". For mode "1" that
        // field is parsed with toInt and shown as the threshold.
        val new = buildConfigValue(context, configValue, toggleValue).split(",")

        // Any mode other than "3", "1" or "4", such as "0" or "2", gets the maximum label without
        // a threshold. With the toggle off, every mode shows Off.
        val label = if (toggleValue) {
            // Set each value to the option labels
            when (new[0]) {
                "3" ->
                    context.getString(R.string.battery_protection_basic)
                "1"
                    ->context.getString(R.string.battery_protection_maximum) +
                        "\n" + String.format(context.getString(
                            R.string.battery_protection_maximum_threshold_percent), new[1].toInt())
                "4" ->
                    context.getString(R.string.battery_protection_basic) + "\n" +
                            String.format(context.getString(R.string.adaptive_protection_on),
                                context.getString(R.string.customization_service_status_on))
                else -> context.getString(R.string.battery_protection_maximum)
            }
        } else context.getString(R.string.off)


        cb.setResponse(label)
    }
}
