/*
 * Handles two battery protection commands: one sets a protection mode or an on/off flag, the other
 * sets a maximum charge threshold. handle sends each method name to setProtection or setThreshold
 * and turns exceptions into codes 1010 and 1008. Both setters first check device support through
 * JalviBexHelper and then validate the argument. When the current setting already matches, they
 * stop with 1003 or 1004. Otherwise they apply the change through JalviBexHelper, passing this
 * screen's ID string. Each successful change goes through reportResult, which marks the Bundle and
 * writes a log line and a dump record.
 */
package app.brivenex

import android.content.Context
import android.os.Bundle
import app.battery.JalviBexHelper
import app.command.CommandHandler
import app.compat.DcFeatureConfig
import app.feature.JalviBexUtil
import app.powermode3.PowerModeHandler
import app.velmelin.utils.VelmelinUtils.Companion.isVelmelinSleepOff
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import java.util.Locale

class JalviBexBriveNex : CommandHandler {

    /**
     * These two names are the only ones handle tests; any other name reaches the 1001 failure.
     */
    override fun getMethods(): List<String> {
        return methodNames
    }

    override fun handle(context: Context, method: String, arg: String?, bundle: Bundle?): Bundle {
        val response = Bundle()
        // A null Bundle or a missing "from" key gives "unknown", which is used only in log and
        // dump text.
        val fromValue = bundle?.getString("from") ?: "unknown"
        SemLog.d(TAG, "API " + method + " called from: " + fromValue + " with arg: " + arg)
        try {
            if (method == "dc_set_battery_protection") {
                setProtection(context, arg, fromValue, response)
                return response
            }
            if (method == "dc_set_battery_protection_threshold") {
                setThreshold(context, arg, fromValue, response)
                return response
            }
            fail(context, response, 1001, "Unsupported method: '" + method + "'")
            return response
        } catch (e: SecurityException) {
            // Caught before Exception so permission problems get 1010 instead of 1008; both paths
            // fall through to the final return.
            SemLog.e(TAG, "Permission denied for method " + method, e)
            fail(context, response, 1010, "Permission denied for method " + method + ": " + e.message)
        } catch (e2: Exception) {
            SemLog.e(TAG, "Error handling method " + method, e2)
            fail(context, response, 1008, "Internal error: " + e2.message)
        }
        // Reached only after an exception, because both dispatch branches and the 1001 case return
        // inside the try.
        return response
    }

    // Accepts a protection mode number or "true"/"false" and applies it when it differs from the current state.
    fun setProtection(context: Context, value: String?, from: String, result: Bundle) {
        // Checked before the argument is read, so an unsupported device reports 1007 even when the
        // argument is null or invalid.
        if (!JalviBexHelper.isEnabled()) {
            fail(context, result, 1007, "Battery protection is not supported on this device")
            return
        }
        // Holds either an Int mode or a Boolean flag, and stays null on every failure. Its runtime
        // type decides which JalviBexHelper call applies it at the end.
        var newValue: Any? = null
        if (value != null && !value.isBlank()) {
            // Trimming lets " 3 " parse as mode 3; the same trimmed text is used for the
            // true/false check.
            val trimmed = value.trim()
            val intOrNull = trimmed.toIntOrNull()
            if (intOrNull != null) {
                val mode: Int = intOrNull
                // Any number outside 0, 1, 3 and 4 is rejected, e.g. "2" gives 1009 "Invalid
                // parameter: 2".
                if (!validModes.contains(mode)) {
                    fail(context, result, 1009, "Invalid parameter: " + mode)
                } else {
                    // Read once up front; only modes 3 and 4 look at it.
                    val isPropertyEnabled = DcFeatureConfig.isPropertyEnabled("support.battery.protection")
                    var supported = false
                    // Mode 3 needs the "support.battery.protection" property. Mode 4 also needs
                    // protection enabled, a JalviBexUtil policy and isVelmelinSleepOff
                    // false. Modes 0 and 1 always pass.
                    if (mode == 3) {
                        if (!isPropertyEnabled) {
                            fail(context, result, 1007, "Basic protection is not supported on this device")
                        } else {
                            supported = true
                        }
                    } else if (mode != 4) {
                        supported = true
                    } else {
                        if (isPropertyEnabled && JalviBexHelper.isProtectionEnabled(context)) {
                            val createPolicy = JalviBexHelper.createPolicy()
                            if (createPolicy is JalviBexUtil && !isVelmelinSleepOff(context)) {
                                supported = true
                            }
                        }
                        // Any unmet mode 4 condition ends here with a single 1007 message, since
                        // the checks above set no error of their own.
                        if (!supported) {
                            fail(context, result, 1007, "Adaptive protection is not supported on this device")
                        }
                    }
                    if (supported) {
                        // Compares against the stored threshold setting. Requesting 0 when it is
                        // already 0 gives 1004; requesting 1, 3 or 4 when already set gives 1003.
                        if (JalviBexHelper.getThresholdSetting(context) == mode) {
                            val isDisabled = mode == 0
                            fail(context, result, if (isDisabled) 1004 else 1003, if (isDisabled) "Battery protection is already disabled" else "Battery protection is already set to the requested mode")
                        } else {
                            newValue = mode
                        }
                    }
                }
            } else {
                // Non-numeric text is treated as an on/off flag. This class's parseBoolean ignores
                // case, so "TRUE" enables, while "yes" gives 1009 showing the untrimmed original
                // text.
                val parseBoolean = parseBoolean(trimmed)
                if (parseBoolean == null) {
                    fail(context, result, 1009, "Invalid parameter: " + value)
                } else {
                    val booleanValue: Boolean = parseBoolean
                    // Boolean requests compare against whether protection is currently active, not
                    // against the stored mode number.
                    if (JalviBexHelper.isJalviBexActive(context) == booleanValue) {
                        fail(context, result, if (booleanValue) 1003 else 1004, if (booleanValue) "Battery protection is already enabled" else "Battery protection is already disabled")
                    } else {
                        newValue = parseBoolean
                    }
                }
            }
        } else {
            // Covers null, the empty string and whitespace-only input alike.
            fail(context, result, 1009, "Argument cannot be null or empty")
        }
        if (newValue != null) {
            // Both apply calls below receive this screen ID string.
            val string = context.getString(R.string.screenID_JalviBexBriveNex)
            if (newValue is Int) {
                JalviBexHelper.applyThreshold(context, newValue, string, false)
                // reportResult stores the value as text: mode 4 becomes "4", and a flag becomes
                // "true" or "false".
                reportResult(context, "dc_set_battery_protection", result, newValue, from)
            } else if (newValue is Boolean) {
                JalviBexHelper.applyChargingFlag(context, string, newValue, false)
                reportResult(context, "dc_set_battery_protection", result, newValue, from)
            }
        }
    }

    fun setThreshold(context: Context, arg: String?, from: String, result: Bundle) {
        // Checked before parsing, so an unsupported device reports 1007 whatever the argument is.
        if (!JalviBexHelper.isLevelSupported()) {
            fail(context, result, 1007, "Custom threshold is not supported")
            return
        }
        val intOrNull: Int? = if (arg != null) {
            arg.trim().toIntOrNull()
        } else {
            null
        }
        // Accepts 50 through 95 inclusive. "95" passes, while "96" and "49" fail. A null or
        // non-numeric arg fails with its raw text, e.g. "Invalid parameter: null".
        if (intOrNull == null || 50 > intOrNull || intOrNull >= 96) {
            fail(context, result, 1009, "Invalid parameter: " + arg)
            return
        }
        val intValue: Int = intOrNull
        // Only 1003 applies here, because the threshold has no disabled state.
        if (JalviBexHelper.getMaxLevelSetting(context) == intValue) {
            fail(context, result, 1003, "Battery protection threshold is already set to the requested value")
            return
        }
        // There is no type branching here: the validated Int goes straight to setMaximumThreshold
        // with the screen ID.
        JalviBexHelper.setMaximumThreshold(context, context.getString(R.string.screenID_JalviBexBriveNex), intValue)
        reportResult(context, "dc_set_battery_protection_threshold", result, intValue, from)
    }

    override fun parseBoolean(str: String): Boolean? {
        // Locale.ROOT keeps lowercasing the same whatever the device language is. No trimming
        // happens here, so " true" returns null unless the caller trims first, as setProtection
        // does.
        val lowerCase = str.lowercase(Locale.ROOT)
        if (lowerCase == "true") {
            return true
        }
        if (lowerCase == "false") {
            return false
        }
        return null
    }

    companion object {
        private const val TAG = "JalviBexBriveNex"

        @JvmField
        val validModes: Set<Int> = setOf(0, 1, 3, 4)

        @JvmField
        val methodNames: List<String> = listOf("dc_set_battery_protection", "dc_set_battery_protection_threshold")

        @JvmStatic
        fun reportResult(context: Context, method: String, bundle: Bundle, value: Any, from: String) {
            bundle.putBoolean("result", true)
            bundle.putString("value", value.toString())
            SemLog.i(TAG, "Battery protection set to: " + value + " (from: " + from + ")")
            PowerModeHandler(context).insertDumpRecord(TAG, method + " set to: " + value + " (from: " + from + ")", System.currentTimeMillis())
        }
    }
}
