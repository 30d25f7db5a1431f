/*
 * For any non-null intent, and only on DeviceVersion code 160000 or above, gives psm_5G_mode in
 * DarkModeBackup an entry and then clears the setting if its value is 1. The intent's action and
 * extras are never read. Defaults are written only when getSettingValue(1, ...) returns -1,
 * storing the PowerMode5GUtils default under key 1 and 1 under key 2.
 */
package com.samsung.android.sm.powermode.service

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.util.SparseIntArray
import app.powermode2.PowerMode5GUtils
import base.NamedIntentService
import app.device.DeviceVersion
import debug.test.TestPreferenceHandler
import settings.DarkModeBackup

class PowerModeInitServiceForVOS() :
    NamedIntentService(PowerModeInitServiceForVOS::class.java.simpleName) {

    private lateinit var context: Context

    override fun onHandleIntent(intent: Intent?) {
        if (null == intent) {
            Log.w("DC.PSM.Init", "intent is null")
            return
        }
        initializeContext()

        if (DeviceVersion.getVersionCode() >= 160000) {
            initBackupData()
        }
    }

    private fun initBackupData() {
        val backup = DarkModeBackup(context)

        // Only a -1 result leads to initialization. Any other value skips the defaults.
        val isNeedToInit = backup.getSettingValue(1, "psm_5G_mode") == -1
        if (isNeedToInit) {
            Log.i("PowerMode5G", "need to init : psm_5G_mode")
            val helper = TestPreferenceHandler(context)
            helper.saveDump(
                "PowerMode5G",
                "PSM_5G_MODE : " + Settings.Global.getString(backup.context, "psm_5G_mode") + ", need to init",
                System.currentTimeMillis()
            )
            val settings = SparseIntArray()
            settings.append(
                1,
                PowerMode5GUtils.getDefault5GMode(context)
            )
            settings.append(2, 1)
            backup.saveSettings("psm_5G_mode", settings)
        }

        val settingValue = PowerMode5GUtils.get5GSettingValue(context)
        // Runs even right after initialization. A value of 1 turns off the network mode and then
        // saves the setting as false, while other values leave both alone.
        if (1 == settingValue) {
            // turn off 5g setting
            PowerMode5GUtils.setTurnOff5GNetworkMode(context, false)
            PowerMode5GUtils.saveSetting5GMode(context, false)
        }
    }

    private fun initializeContext() {
        // The isInitialized check sets the lateinit field once per service instance.
        if (!::context.isInitialized) {
            context = applicationContext
        }
    }
}
