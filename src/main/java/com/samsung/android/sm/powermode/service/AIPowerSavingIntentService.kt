/*
 * Handles power saving requests from two requesters, identified by intent action, on
 * IntentService's worker thread, and answers with a result broadcast. onHandleIntent builds an
 * MpsmSettings with a SparseArray of power mode items, an ItemSetCollection and a DisplayHandler.
 * It then runs ordered checks that each end the request with a "fail" broadcast. When all checks
 * pass, the "action" extra chooses power saving ("psm") or normal ("normal"), canApplyMode allows
 * only certain mode transitions, and sendResultBroadcast reports the outcome. Requests with
 * another action or with no extras get no reply.
 */
package com.samsung.android.sm.powermode.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import app.powermode.RefreshRateToggle
import app.powermode.BackgroundAppHandler
import app.powermode.DeviceProtectionCheckItem
import app.powermode.AppPowerCheckItem
import app.powermode.AdaptiveChargeReceiver
import app.powermode.CoverRefreshRateItem
import app.powermode.CpuLimitItem
import app.powermode.ExtremeBatteryToggle
import app.powermode.AodItem
import app.powermode.AutoBrightnessHandler
import app.powermode.DisplayHandler
import app.powermode.ItemSetCollection
import app.powermode.MpsmSettings
import app.powermode.AppUsageCheckItem
import com.samsung.android.util.SemLog
import app.compat.DcFeatureConfig
import debug.test.TestPreferenceHandler
import app.powermode2.PowerModeUtils
import util.AnomalyMessageFormatter

class AIPowerSavingIntentService : IntentService(
    AIPowerSavingIntentService::class.java.simpleName
) {

    /**
     * Assigned at the start of each onHandleIntent. canApplyMode and sendResultBroadcast read it,
     * so they may only run after that assignment.
     */
    private lateinit var context: Context
    private var result: String? = null
    /**
     * Holds the MpsmSettings built for the current request. Being lateinit, reading it before that
     * build throws UninitializedPropertyAccessException.
     */
    private lateinit var modeManager: MpsmSettings

    /**
     * Returns true only for three transitions: current 1 to new 0, current 0 to new 1, and current
     * 2 to new 0. Example: newMode 1 with currentMode 2 matches none of them, so it returns false
     * and saves a "Drop event" line with both modes.
     */
    private fun canApplyMode(newMode: Int): Boolean {
        val currentMode = PowerModeUtils.getPowerMode(context)
        // Mode 0 is normal, mode 1 is power saving
        var canApply = false
        if (newMode == 0 && currentMode == 1) {
            canApply = true
        }
        if (newMode == 1 && currentMode == 0) {
            canApply = true
        }
        if (newMode == 0 && currentMode == 2) {
            canApply = true
        }
        if (!canApply) {
            val handler = TestPreferenceHandler(context)
            handler.saveDump(TAG, "$LOG_DROP_EVENT $NAME_CURRENT_MODE$currentMode $NAME_NEW_MODE$newMode", System.currentTimeMillis())
        }
        return canApply
    }

    private fun sendResultBroadcast(action: String?, result: String?) {
        val intent = Intent()
        intent.action = "com.samsung.android.sm.AI_POWER_SAVING_MODE_RESULT"
        intent.putExtra("ai_psm_result", result)
        // setPackage limits delivery to the requester's app. Any other action value leaves the
        // broadcast without a package.
        if (AI_HCM == action) {
            intent.setPackage("com.samsung.android.hcm")
        } else if (AI_ROUTINES == action) {
            intent.setPackage("com.samsung.android.app.routine")
        }
        context.sendBroadcast(intent)
    }

    override fun onHandleIntent(intent: Intent?) {
        context = applicationContext

        if (null != intent) {
            val action = intent.action
            Log.i(TAG, "onHandleIntent : $action")

            var appRequester: String? = null

            // Only these two actions map to requester codes. Anything else leaves appRequester
            // null, and the request ends with no broadcast.
            when (action) {
                "com.samsung.android.hcm.AI_POWER_SAVING_MODE_REQ" -> {
                    appRequester = AI_HCM
                }
                "com.samsung.android.app.routine.intent.ACTION_POWER_SAVING_MODE_REQ" -> {
                    appRequester = AI_ROUTINES
                }
            }

            if (appRequester != null) {
                val manager = MpsmSettings()
                manager.items = null
                // origin is "1" while the items are assembled and is replaced with the requester
                // code once they are attached.
                manager.origin = "1"
                manager.context = context
                // Power mode items keyed by item id
                val items = SparseArray<Any>()
                items.put(8, AppUsageCheckItem(context, 0))
                items.put(1, CpuLimitItem(context))
                items.put(2, AodItem(context))
                items.put(3, AppPowerCheckItem(context))
                items.put(5, AppUsageCheckItem(context, 1))
                items.put(6, RefreshRateToggle(context))
                items.put(7, CoverRefreshRateItem(context))
                items.put(4, AdaptiveChargeReceiver(context))
                items.put(12, ExtremeBatteryToggle(context))
                items.put(0, AutoBrightnessHandler(context))
                items.put(10, DeviceProtectionCheckItem(context))
                items.put(11, BackgroundAppHandler(context))
                // The same array is handed to AnomalyMessageFormatter.putItems, along with 14 and
                // 15, before it is attached to the manager.
                AnomalyMessageFormatter.putItems(context, items, 14, context, 15)
                manager.items = items
                val logger = TestPreferenceHandler()
                logger.context = context
                manager.logger = logger
                // The ItemSetCollection and DisplayHandler below are built from manager.items as
                // read back after this removal.
                items.remove(8)
                manager.origin = appRequester
                val itemSets = manager.items
                manager.itemSets = ItemSetCollection(itemSets)
                manager.applier = DisplayHandler(context, itemSets)
                modeManager = manager

                // The checks run in order, and the first failure stops the request with a "fail"
                // broadcast. Every drop except the disabled global setting is also recorded with
                // saveDump.
                if (!manager.canChange()) {
                    val helper = TestPreferenceHandler(context)
                    helper.saveDump(TAG, LOG_DROP_EVENT_NOT_CHANGEABLE, System.currentTimeMillis())
                    sendResultBroadcast(appRequester, RESULT_FAIL)
                    return
                }
                // Only HCM requests are refused when item 4 is active. Routines requests continue.
                if (AI_HCM == appRequester
                    && modeManager.itemSets.isItemActive(4)
                ) {
                    SemLog.d(TAG, LOG_DROP_EVENT_BACKGROUND_LIMITATION)
                    val helper = TestPreferenceHandler(context)
                    helper.saveDump(TAG, LOG_DROP_EVENT_BACKGROUND_LIMITATION, System.currentTimeMillis())
                    sendResultBroadcast(appRequester, RESULT_FAIL)
                    return
                }

                if (AI_HCM == appRequester) {
                    if (!DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")) {
                        Log.e(TAG, "shouldDropPowerSavingEvent - !isAIPowerSavingFeatureOn()")
                        val helper = TestPreferenceHandler(context)
                        helper.saveDump(TAG, LOG_DROP_EVENT_UNSUPPORTED, System.currentTimeMillis())
                        sendResultBroadcast(appRequester, RESULT_FAIL)
                        return
                    } else if (Settings.Global.getInt(context.contentResolver, "adaptive_power_saving_setting", 0) == 0) {
                        Log.e(TAG, "shouldDropPowerSavingEvent - !isAIPowerSavingOn()")
                        sendResultBroadcast(appRequester, RESULT_FAIL)
                        return
                    }
                }

                val bundle = intent.extras
                if (bundle != null) {
                    val requestCode = bundle.getString("action")
                    Log.i(TAG, "requestCode : $requestCode")
                    // result starts as fail and becomes success only when canApplyMode allows the
                    // transition. A null or unknown requestCode still broadcasts fail.
                    result = RESULT_FAIL
                    if ("psm" == requestCode) {
                        if (canApplyMode(1)) {
                            result = RESULT_SUCCESS
                            modeManager.setPowerSaving(true)
                            val currentMode = PowerModeUtils.getPowerMode(context)
                            SemLog.d(TAG, "enablePowerSavingMode, currentMode : $currentMode")
                            val helper = TestPreferenceHandler(context)
                            // The dump records mode as 0 for HCM, 1 for Routines and -1 otherwise,
                            // together with the power mode read after setPowerSaving.
                            var mode = -1
                            when (appRequester) {
                                AI_HCM -> {
                                    mode = 0
                                }
                                AI_ROUTINES -> {
                                    mode = 1
                                }
                            }
                            helper.saveDump(
                                TAG, LOG_ENABLE_POWER_SAVING_MODE + mode + ", " +
                                        NAME_CURRENT_MODE + currentMode, System.currentTimeMillis()
                            )
                        }
                    } else if ("normal" == requestCode) {
                        if (canApplyMode(0)) {
                            result = RESULT_SUCCESS
                            // Mirrors the "psm" branch with setPowerSaving(false) and the disable
                            // log prefix.
                            modeManager.setPowerSaving(false)
                            val currentMode = PowerModeUtils.getPowerMode(context)
                            SemLog.d(TAG, "disablePowerSavingMode, currentMode : $currentMode")
                            val helper = TestPreferenceHandler(context)
                            var mode = -1
                            when (appRequester) {
                                AI_HCM -> {
                                    mode = 0
                                }
                                AI_ROUTINES -> {
                                    mode = 1
                                }                                }
                            helper.saveDump(
                                TAG, LOG_DISABLE_POWER_SAVING_MODE + mode + ", " +
                                        NAME_CURRENT_MODE + currentMode, System.currentTimeMillis()
                            )
                        }
                    }
                    sendResultBroadcast(appRequester, result)
                    Log.i(TAG, "Completed service : $action")
                }
            }
        }
    }

    companion object {
        private val TAG = AIPowerSavingIntentService::class.java.simpleName
        /**
         * These requester codes are stored in manager.origin and compared with the action in
         * sendResultBroadcast.
         */
        private const val AI_HCM = "6"
        private const val AI_ROUTINES = "5"
        private const val RESULT_SUCCESS = "success"
        private const val RESULT_FAIL = "fail"
        private const val NAME_CURRENT_MODE = "currentMode : "
        private const val NAME_NEW_MODE = "newMode : "
        private const val LOG_DROP_EVENT = "Drop event : "
        private const val LOG_DROP_EVENT_BACKGROUND_LIMITATION =
            LOG_DROP_EVENT + "Limit apps and home screen option is on, skip this intent"
        private const val LOG_DROP_EVENT_UNSUPPORTED = LOG_DROP_EVENT + "AI power saving isn't supported"
        private const val LOG_DROP_EVENT_NOT_CHANGEABLE = LOG_DROP_EVENT + "PowerMode isn't changeable"
        private const val LOG_ENABLE_POWER_SAVING_MODE = "enablePowerSavingMode completed from : "
        private const val LOG_DISABLE_POWER_SAVING_MODE = "disablePowerSavingMode completed from : "
    }
}
