/*
 * Runs only for the PSM 5G policy update action, logging the carrier ids before checking anything.
 * When PowerMode5GUtils reports 5G as unsupported and the power-saving 5G setting value is 1, it
 * saves that setting as off. If the power mode is also not 0, it calls setTurnOff5GNetworkMode
 * with false. Each change is recorded through TestPreferenceHandler.saveDump, and null intents or
 * other actions only log a warning.
 */
package com.samsung.android.sm.powermode.service

import android.content.Context
import android.content.Intent
import android.util.Log
import app.analytics.util.DeviceInfoUtils
import app.powermode2.PowerMode5GUtils
import base.NamedIntentService
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler
import app.powermode2.PowerModeUtils

class PowerMode5GPolicyService() :
    NamedIntentService(PowerMode5GPolicyService::class.java.simpleName) {

    /**
     * Filled from applicationContext by initializeContext and then kept for later intents on the
     * same service instance.
     */
    private var context: Context? = null

    override fun onHandleIntent(intent: Intent?) {
        if (null == intent) {
            Log.w(TAG, "intent is null")
            return
        }

        val action = intent.action
        if ("com.samsung.android.sm.ACTION_UPDATE_PSM_5G_POLICY" == action) {
            initializeContext()

            // The local copy lets Kotlin smart-cast the nullable property to non-null inside the
            // block.
            val context = this.context
            if (context != null) {
                val ccid = DeviceInfoUtils.getCarrierIds(context)
                val dataCcid = DeviceInfoUtils.getDefaultCarrierId()

                SemLog.i(TAG, "onReceived : $action, ccid:$ccid, data ccid:$dataCcid")

                if (!PowerMode5GUtils.isSupport5G(context)) {
                    val currentState = PowerMode5GUtils.get5GSettingValue(context)
                    // Only the value 1 triggers the reset. Any other value leaves the setting
                    // unchanged.
                    if (currentState == 1) {
                        PowerMode5GUtils.saveSetting5GMode(context, false)
                        val helper = TestPreferenceHandler(context)
                        helper.saveDump(
                            "PowerMode5GUtils",
                            "setTurnOffOption - setChecked false",
                            System.currentTimeMillis()
                        )
                        val currentMode = PowerModeUtils.getPowerMode(context)
                        // In mode 0 only the stored setting changes. Any other mode also sends the
                        // network change.
                        if (currentMode != 0) {
                            PowerMode5GUtils.setTurnOff5GNetworkMode(context, false)
                            helper.saveDump(
                                "PowerMode5GUtils",
                                "setTurnOffOption - sendTelephony false",
                                System.currentTimeMillis()
                            )
                        }
                    }
                }
            }
        } else {
            Log.w(TAG, "undefined action")
        }
    }

    private fun initializeContext() {
        if (context == null) {
            context = applicationContext
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val TAG = "DC.PSM.5G"
    }
}
