/*
 * Handles three charging commands by mapping each method name to a ChargingMode and passing it to
 * setChargingState. setChargingState checks support, controllability, the parsed argument and the
 * current state before changing anything. handle reads the caller's "from" tag only for log and
 * dump text. Every error goes through fail with a numeric code, written on the same response
 * Bundle that is returned. On success the Bundle carries "result" and "enabled", and the change is
 * both logged and stored as a dump record.
 */
package app.brivenex

import android.content.Context
import android.os.Bundle
import app.command.CommandHandler
import app.powermode3.PowerModeHandler
import com.samsung.android.util.SemLog

class ChargingSettingsBriveNex : CommandHandler {

    /**
     * Returns the same three names that handle's when branches match; any other name sent to
     * handle ends in the 1001 "Unsupported method" failure.
     */
    override fun getMethods(): List<String> {
        return methodNames
    }

    override fun handle(context: Context, method: String, arg: String?, bundle: Bundle?): Bundle {
        val response = Bundle()

        // A null Bundle or a missing "from" key both yield "unknown", which is used only in log
        // and dump text.
        val fromValue = bundle?.getString("from") ?: "unknown"

        SemLog.d(TAG, "API " + method + " called from: " + fromValue + " with arg: " + arg)

        try {
            when (method) {
                "dc_charging_set_fast_charging" -> {
                    this.setChargingState(
                            context,
                            arg,
                            response,
                            fromValue,
                            ChargingMode.FAST_CHARGING
                    )
                    return response
                }
                "dc_charging_set_super_fast_charging" -> {
                    this.setChargingState(
                            context,
                            arg,
                            response,
                            fromValue,
                            ChargingMode.SUPER_FAST_CHARGING
                    )
                    return response
                }
                "dc_charging_set_fast_wireless_charging" -> {
                    this.setChargingState(
                            context,
                            arg,
                            response,
                            fromValue,
                            ChargingMode.FAST_WIRELESS_CHARGING
                    )
                    return response
                }
                else -> {
                    this.fail(context, response, 1001, "Unsupported method: '" + method + "'")
                    return response
                }
            }
        } catch (e: SecurityException) {
            // SecurityException is caught before the general Exception so permission failures get
            // code 1010 instead of 1008; both cases fall through to the return below.
            SemLog.e(TAG, "Permission denied for method " + method, e)
            this.fail(context, response, 1010,
                    "Permission denied for method " + method + ": " + e.message)
        } catch (e: Exception) {
            SemLog.e(TAG, "Error handling method " + method, e)
            this.fail(context, response, 1008,
                    "Internal error: " + e.message)
        }
        // Reached only after an exception, since every when branch returns from inside the try.
        return response
    }

    // Sets the state of the given charging mode (fast, super fast, or fast wireless) when it is supported,
    // controllable and differs from the requested state.
    fun setChargingState(context: Context, arg: String?, result: Bundle, from: String, chargingMode: ChargingMode) {
        // Stays null on every failed check, so the block at the end runs only when an actual
        // change is needed.
        var newState: Boolean? = null
        val label = chargingMode.label

        // The checks run in a fixed order: support (1007), then controllability (1002), then
        // argument parsing (1009), then current state (1003/1004). Only the first failing check is
        // reported.
        if (!chargingMode.supported.invoke()) {
            this.fail(context, result, 1007, label + " is not supported on this device")
        } else if (!chargingMode.controllable.invoke(context)) {
            this.fail(context, result, 1002, label + " is not controllable now.")
        } else {
            val isEnabled = this.parseBoolean(arg)
            if (isEnabled != null) {
                val enabled: Boolean = isEnabled
                // Example: with FAST_CHARGING already on and an arg that parses to true, this
                // gives 1003 "… is already enabled"; if the arg parses to false, newState becomes
                // false.
                if (chargingMode.state.invoke(context) == enabled) {
                    // Target state already equals requested state -> compute the proper error message
                    this.fail(
                            context,
                            result,
                            if (enabled) 1003 else 1004,
                            if (enabled) label + " is already enabled" else label + " is already disabled"
                    )
                } else {
                    newState = isEnabled
                }
            } else {
                this.fail(context, result, 1009, "Invalid parameter. Use 'true' or 'false'")
            }
        }

        if (newState != null) {
            val newEnabled: Boolean = newState
            // The state is changed before the response is filled, so if setState throws, handle's
            // catch reports 1008 and no "result" key is set.
            chargingMode.setState.invoke(context, newState)
            result.putBoolean("result", true)
            result.putBoolean("enabled", newEnabled)
            SemLog.i(TAG, label + " set to: " + newEnabled + " (from: " + from + ")")
            // The dump record repeats the log text and adds the current wall-clock time in
            // milliseconds.
            PowerModeHandler(context).insertDumpRecord(TAG, label + " set to: " + newEnabled + " (from: " + from + ")", System.currentTimeMillis())
        }
    }

    companion object {
        private const val TAG = "ChargingSettingsBriveNex"

        @JvmField
        val methodNames: List<String> = listOf("dc_charging_set_fast_charging",
                "dc_charging_set_super_fast_charging", "dc_charging_set_fast_wireless_charging")
    }
}
