package app.powermode3

import android.content.Context
import android.os.Bundle
import app.command.CommandHandler
import com.samsung.android.util.SemLog

/**
 * Base of the power saving APIs served through the app's command provider: each names its
 * service and methods; turning power saving on or off answers "result" (and, when power saving
 * cannot be changed now, "error_msg" with the reason).
 */
abstract class PsmApiBase : CommandHandler {
    open val apiName: String
        get() = getServiceName()

    open fun getServiceName(): String = apiName

    abstract override fun getMethods(): List<*>

    abstract override fun handle(context: Context?, method: String, arg: String?, bundle: Bundle?): Bundle

    /** The sub-options a caller chose: each key of [data] that is a sub-option id, with a boolean value. */
    fun readRequestOptions(context: Context?, request: PsmOnRequest, data: Bundle?) {
        if (context == null || data == null) {
            return
        }
        for (key in data.keySet()) {
            val id = key.toIntOrNull() ?: continue
            val value = data.get(key)
            if (value is Boolean) {
                request.config.setOptionEnabled(id, value)
            }
        }
    }

    fun handleTurnOn(context: Context?, request: PsmOnRequest, bundle: Bundle?) {
        readRequestOptions(context, request, bundle)
    }

    /** Power saving with every sub-option, for the remaining-time answers. */
    fun makePowerModeConfig(context: Context?): PowerModeConfig = PsmOnRequest(context).build()

    companion object {
        /** Turns power saving on or off with [config], answering in [result]. */
        @JvmStatic
        fun requestPowerMode(config: PowerModeConfig, on: Boolean, result: Bundle) {
            val reason = config.errorCode()
            if (reason != 0) {
                SemLog.w("PsmApiBase", "power saving can't change now, reason $reason")
                result.putString("error_msg", config.getDisableMessage(reason))
                result.putBoolean("result", false)
                return
            }
            config.setPowerSaving(on)
            result.putBoolean("result", config.isEnabled == on)
        }

        @JvmStatic
        fun putResult(config: PowerModeConfig, on: Boolean, result: Bundle) = requestPowerMode(config, on, result)
    }
}
