/*
 * Answers two power-UI requests chosen by method name. The first turns power saving on and fills
 * the reply from a RutRequest. The second builds a fresh MpsmSettings with a fixed set of items
 * keyed by small integers and returns a remaining-time estimate under "rut". Each reply carries a
 * "result" boolean, and an unknown method also gets error_id 1001. Errors while building the
 * settings are caught and logged, and the reply is result false instead of a thrown exception.
 */
package app.powermode

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler

class PowerUiHandler : BasePsmApi() {

    override fun getApiName(): String {
        return API_POWERUI
    }

    override fun getMethods(): List<String> {
        return listOf("from_powerui_turn_on_psm", "from_powerui_get_psm_rut")
    }

    override fun handle(
        context: Context?,
        method: String,
        arg: String?,
        extras: Bundle?
    ): Bundle {
        val result = Bundle()

        // context!! throws on a null context before the method name is compared, so even an
        // unknown method fails there. Command ID "12" is set for every request.
        val rutRequest = RutRequest(context!!)
        rutRequest.params.commandId = "12"

        if ("from_powerui_turn_on_psm" == method) {
            // turnOnPsm works on this rutRequest, and its result is then written into the reply
            // together with true by putResult.
            turnOnPsm(context, rutRequest, extras)
            BasePsmApi.putResult(rutRequest.result(), true, result)
        } else if ("from_powerui_get_psm_rut" == method) {
            val powerMode: MpsmSettings
            val toggleList: ItemSetCollection
            try {
                powerMode = MpsmSettings()
                // items stays null until every item below has been built, then the finished map is
                // attached.
                powerMode.items = null
                powerMode.mode = "1"
                powerMode.context = context

                // The integer keys are the IDs the settings and ItemSetCollection use to look up
                // items; key 12 is the extreme battery toggle tested below. Keys 0–8, 10–12, 14
                // and 15 are filled, and 9 and 13 are not.
                val processorList = SparseArray<Any?>()
                // AppUsageCheckItem is built twice, with 0 under key 8 and with 1 under key 5.
                val appUsagePowerCheckItem = AppUsageCheckItem(context, 0)
                processorList.put(8, appUsagePowerCheckItem)

                val autoBrightnessHandler = AutoBrightnessHandler(context)
                processorList.put(1, autoBrightnessHandler)

                val cpuLimitHandler = CpuLimitItem(context)
                processorList.put(2, cpuLimitHandler)

                val aodHandler = AodItem(context)
                processorList.put(3, aodHandler)

                val appUsageMPowerCheckItem = AppUsageCheckItem(context, 1)
                processorList.put(5, appUsageMPowerCheckItem)

                val refreshRateHandler = RefreshRateToggle(context)
                processorList.put(6, refreshRateHandler)

                val coverRefreshRateHandler = CoverRefreshRateItem(context)
                processorList.put(7, coverRefreshRateHandler)

                val adaptiveChargeReceiver = AdaptiveChargeReceiver(context)
                processorList.put(4, adaptiveChargeReceiver)

                val extremeBatteryToggle = ExtremeBatteryToggle(context)
                processorList.put(12, extremeBatteryToggle)

                val deviceProtectionCheck = DeviceProtectionCheckItem(context)
                processorList.put(0, deviceProtectionCheck)

                val backgroundAppHandler = BackgroundAppHandler(context)
                processorList.put(10, backgroundAppHandler)

                val appPowerCheckItem = AppPowerCheckItem(context)
                processorList.put(11, appPowerCheckItem)

                val restrictAutoSyncItem = RestrictAutoSyncItem(context)
                processorList.put(14, restrictAutoSyncItem)

                val messagingApp = MessagingAppsItem(context)
                processorList.put(15, messagingApp)
                powerMode.items = processorList

                val testPreferenceHandler = TestPreferenceHandler()
                testPreferenceHandler.context = context
                powerMode.dumpHandler = testPreferenceHandler

                // toggleList is assigned inside the try and read after it. That compiles only
                // because the catch always returns.
                toggleList = ItemSetCollection(processorList)
                powerMode.itemSet = toggleList
                powerMode.displayHandler = DisplayHandler(context, processorList)
            } catch (e: Exception) {
                SemLog.e(API_POWERUI, "Failed to create PowerMode", e)
                result.putBoolean("result", false)
                return result
            }

            // Extreme battery mode (item 12) uses its own remaining-time estimate
            val rut = (if (toggleList.isChecked(12)) powerMode.calculateExtremeRut() else powerMode.calculateRut())

            // The estimate is narrowed with toInt before it is put in the bundle.
            result.putInt("rut", rut.toInt())
            result.putBoolean("result", true)
        } else {
            // Any method name other than the two above gets this error code and result false.
            result.putInt("error_id", 1001)
            result.putBoolean("result", false)
        }

        return result
    }

    companion object {
        const val API_POWERUI: String = "api.psm.powerui"
    }
}
