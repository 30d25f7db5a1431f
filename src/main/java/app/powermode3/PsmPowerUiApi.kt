/*
 * Answers two named calls for the power UI, each returning a Bundle whose boolean "result" reports
 * the outcome. The turn-on call builds a mode "12" request and stores the outcome of building it;
 * the query builds a power-mode config and returns its rut value. Any other method name gets
 * error_id 1001 and result false.
 */
package app.powermode3

import android.content.Context
import android.os.Bundle
import com.samsung.android.util.SemLog

class PsmPowerUiApi : PsmApiBase() {
    override val apiName: String
        get() = "api.psm.powerui"

    override fun getMethods(): List<String> = listOf("from_powerui_turn_on_psm", "from_powerui_get_psm_rut")

    override fun handle(context: Context?, method: String, meth: String?, bundle: Bundle?): Bundle {
        val result = Bundle()
        val request = PsmOnRequest(context)
        request.config.mode = "12"

        if ("from_powerui_turn_on_psm" == method) {
            this.handleTurnOn(context, request, bundle)
            PsmApiBase.putResult(request.build(), true, result)
        } else if ("from_powerui_get_psm_rut" == method) {
            // If building the config throws, the error is logged and the Bundle comes back with
            // result false and no rut.
            val config = try {
                makePowerModeConfig(context)
            } catch (e: Exception) {
                SemLog.e(apiName, "Failed to create PowerMode", e)
                result.putBoolean("result", false)
                return result
            }
            // Factory support for mode 12 selects the on value, otherwise the off value, and it is
            // returned as an Int.
            val rutPowerValue = if (config.factory!!.supports(12)) {
                config.getRutValueOn()
            } else {
                config.getRutValueOff()
            }

            result.putInt("rut", rutPowerValue.toInt())
            result.putBoolean("result", true)
        } else {
            result.putInt("error_id", 1001)
            result.putBoolean("result", false)
        }
        return result
    }
}
