/*
 * Routes each broadcast to one branch chosen by the integer kind fixed at construction, with one
 * branch for each kind from 0 to 14 and a default branch for any other value. Each branch casts
 * the stored target to the owner it expects, then updates that owner's state, forwards data to it
 * or finishes it. Some branches act only on particular actions or extras and ignore other
 * broadcasts, while others act on any broadcast at all. ComponentDispatchReceiver renumbers three
 * caller kinds in its constructor, so for its instances onReceive sees only the translated number.
 */
package com.samsung.android.sm.common.dialog

import app.dispatch.TaskRunnable
import app.excepted.ui.ItemFilter
import app.format.buildFourStrings
import app.format.logIntMessage
import app.util.PackageUninstaller
import app.analytics.util.ResultCallback
import app.battery2.BatteryDataLoadTask
import app.floatingbottom.CallbackDispatcher
import app.quicktile.BaseQuickTileService
import app.security.bridge.KapModule
import app.monitor.SystemStats
import app.suspicious.ItemMatchPredicate
import app.battery4.BatteryInfoLiveData
import battery.AdaptiveBatteryHelper
import power.AppPowerHelper
import app.compat.DcFeatureConfig
import charging.BatteryStatusHost
import app.nudge.BatteryMainFragment
import sharing.PowerShareChecker
import constraints.BatteryNotLowLogTag
import trackers.BroadcastTracker
import constraints.BatteryChargingLogTag
import constraints.StorageNotLowLogTag
import app.work.Logger2

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.BatteryManager
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryActivity
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService
import com.samsung.android.sm.iafd.dialog.AppErrorDialogActivity
import com.samsung.android.sm.priridex.PririDexTileService
import com.samsung.android.sm.priridex.ui.PririDexActivity
import com.samsung.android.sm.security.ui.SecurityAnimScanActivity

import java.util.Date
import java.util.Locale

/**
 * Receiver shared by several screens and services: [kind] selects how a broadcast
 * is handled and [target] is the owner it acts on.
 */
open class MultiActionReceiver(val kind: Int, val target: Any?) : BroadcastReceiver() {
    /**
     * The cast of target in each branch throws if the receiver was built with a null target or one
     * of another type, so the caller must pair kind and target correctly. Branches that use
     * intent!! also throw on a null intent.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (this.kind) {
            0 -> {
                // The action is not checked, so any broadcast reaching this branch dismisses the
                // dialog and closes the screen.
                val activity = target as StorageLowDialogActivity
                activity.dialog.dismiss()
                activity.finish()
            }
            1 -> {
                val activity = target as SecurityAnimScanActivity
                intent?.let {
                    if ("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE" == it.action) {
                        // Clearing every pending callback and message first means nothing queued
                        // earlier is still waiting when message 5 is delivered.
                        activity.handler.removeCallbacksAndMessages(null)
                        activity.handler.sendEmptyMessage(5)
                    }
                }
            }
            2 -> {
                // The action is logged but not checked, so every broadcast here turns off the safe
                // mode and reports state 3 to the callback if one is set. A null intent throws at
                // this line.
                Log.w("DS_KAP", "action : ${intent!!.action}")
                val module = target as KapModule
                KapModule.disableTimaSafeMode()
                module.callback?.notifyState(3)
            }
            3 -> {
                val activity = target as IssueHistoryActivity
                // Only a real uninstall closes the screen. A removal flagged EXTRA_REPLACING
                // belongs to an update and is ignored, and so is any broadcast while no history
                // data is loaded.
                intent?.let { nonNullIntent ->
                    if (activity.historyData != null &&
                        Intent.ACTION_PACKAGE_REMOVED == nonNullIntent.action &&
                        nonNullIntent.getBooleanExtra(Intent.EXTRA_REPLACING, false).not()
                    ) {
                        // For data "package:com.example.app" the scheme-specific part is
                        // "com.example.app". A missing data URI gives null, which never equals the
                        // stored name.
                        val packageName = nonNullIntent.data?.schemeSpecificPart
                        if (activity.historyData.pkgUid.packageName.equals(packageName)) {
                            Log.i(
                                "DC.IssueHistoryActivity",
                                "Package removed: $packageName, reloading battery usage data"
                            )
                            // RESULT_OK is set before finish() so that it is the result delivered
                            // to the screen that launched this one.
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                    }
                }
            }
            4 -> {
                val tile = target as BaseQuickTileService
                // While the tile reports isLocked, the intent is handed to unlockAndRun together
                // with this receiver. The controller handles the intent directly only when the
                // tile is not locked.
                if (tile.isLocked) {
                    tile.unlockAndRun(TaskRunnable(10, this, intent))
                } else {
                    tile.getController().handleIntent(intent)
                }
            }
            5 -> {
                val liveData = target as BatteryInfoLiveData
                // A null intent throws here, and an intent with no action is ignored.
                // Battery-changed broadcasts pass the stored remaining time along unchanged; in
                // this method only the second action writes it.
                intent!!.action?.let { action ->
                    when (action) {
                        Intent.ACTION_BATTERY_CHANGED -> liveData.updateBatteryInfo(
                            intent,
                            liveData.remainingChargingTime
                        )
                        "com.samsung.server.BatteryService.action.SEC_BATTERY_REMAINING_CHARGING_TIME_CHANGED" -> {
                            val batteryStateRecord = liveData.batteryInfo
                            // The extra defaults to 0 and is multiplied by 1000 before conversion,
                            // so 90 becomes 90000. toIntExact throws ArithmeticException if the
                            // converted value does not fit in an Int.
                            liveData.remainingChargingTime = Math.toIntExact(
                                AppPowerHelper.convertDuration(
                                    intent.getLongExtra(
                                        "remaining_charging_time",
                                        0L
                                    ) * 1000L
                                )
                            )
                            // A converted time of zero or below leaves the record unchanged, and
                            // nothing is posted.
                            if (liveData.remainingChargingTime > 0) {
                                Log.d(
                                    "BatteryInfoLiveData",
                                    "Current phase : ${liveData.batteryPhase}Remaining chargingTime changed : ${liveData.remainingChargingTime}"
                                )
                                batteryStateRecord.total = liveData.remainingChargingTime
                                // Phase 2 moves to 3 once a positive remaining time arrives, and
                                // failed is set to match the new phase. Any other phase is kept as
                                // it is.
                                if (liveData.batteryPhase == 2) {
                                    liveData.batteryPhase = 3
                                    batteryStateRecord.failed = 3
                                }
                                val adapterContext = liveData.appContext
                                // Shared text builder, created on first use
                                if (SystemStats.instance == null) {
                                    SystemStats.instance = SystemStats(adapterContext)
                                }
                                batteryStateRecord.message = SystemStats.instance!!
                                    .getBatteryPhaseText(
                                        liveData.batteryPhase,
                                        batteryStateRecord.done,
                                        liveData.remainingChargingTime
                                    )
                                // Published only after total, failed and message are all
                                // set.
                                liveData.postValue(batteryStateRecord)
                            }
                        }
                    }
                }
            }
            6 -> {
                // A missing status defaults to -100. Like every value other than 0, it is reported
                // to the callback as a failure.
                val statusCode = intent!!.getIntExtra(
                    PackageInstaller.EXTRA_STATUS,
                    -100
                )
                val packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
                val uid = intent.getIntExtra(Intent.EXTRA_UID, -1)
                logIntMessage(
                    buildFourStrings(uid, "packageName : ", packageName, ", uid : ", ", returnValue : "),
                    statusCode,
                    "PackageUninstaller"
                )
                val uninstaller = target as PackageUninstaller
                // -1 means the broadcast had no uid, and then the callback is not called at all.
                // The score workers' callbacks come under either result interface.
                if (uid != -1) {
                    // The two unrelated callback types are checked in turn. A null callback, or
                    // one of neither type, matches no branch, so nothing is reported.
                    when (val callback = uninstaller.resultCallback) {
                        is ResultCallback -> callback.onResult(packageName, uid, statusCode == 0)
                        is app.util.ResultCallback -> callback.onResult(packageName, uid, statusCode == 0)
                    }
                }
            }
            7 -> {
                val activity = target as SuspiciousAppsActivity
                // A null intent throws here, and a removal broadcast without a data URI throws on
                // the next line.
                if (Intent.ACTION_PACKAGE_REMOVED == intent!!.action) {
                    val packageName = intent.data!!.schemeSpecificPart
                    if (!TextUtils.isEmpty(packageName)) {
                        // A missing uid extra defaults to 0, and that 0 is then used for matching
                        // in both lists.
                        val uid = intent.getIntExtra(Intent.EXTRA_UID, 0)
                        // Only a change to selectedApps triggers the list refresh below. If only
                        // displayList loses an entry, the adapter is not updated here.
                        val removedBehavior =
                            activity.selectedApps.removeIf(ItemMatchPredicate(packageName, uid, 0))
                        activity.displayList.removeIf(ItemMatchPredicate(packageName, uid, 1))
                        Log.w(
                            "SuspiciousAppsActivity",
                            "Uninstall app detected by intelligent: $packageName uid $uid"
                        )
                        if (removedBehavior) {
                            // Only the first item the filter accepts is examined, so later matches
                            // are never dropped even if one of them ends the list.
                            val header = activity.displayList.stream()
                                .filter(ItemFilter(3))
                                .findFirst()
                                .orElse(null)
                            // A header left as the last item has nothing below it
                            header?.let {
                                val index = activity.displayList.indexOf(it)
                                if (index == activity.displayList.size - 1) {
                                    activity.displayList.removeAt(index)
                                }
                            }
                            // When the list is empty, the activity finishes. uninstallApp
                            // still runs after finish().
                            val isEmpty = activity.displayList.isEmpty()
                            // The empty state is set in both cases, so when the list is empty the
                            // screen shows it just before finishing.
                            activity.setEmptyState(isEmpty)
                            if (!isEmpty) {
                                activity.mAdapter.setItems(activity.displayList)
                            } else {
                                activity.finish()
                            }
                            activity.uninstallApp()
                        }
                    }
                }
            }
            8 -> {
                val activity = target as PririDexActivity
                // Every broadcast is turned into an event. A dismiss event closes the dialog and
                // finishes the screen, and any other event shows or refreshes the dialog.
                val event = PririDexActivity.getEventFromIntent(intent)
                if (event.isDismissEvent()) {
                    activity.dismissDialogAndFinish()
                } else {
                    activity.showOrUpdateDialog(event)
                }
            }
            9 -> {
                val activity = target as AppErrorDialogActivity
                // A null intent throws here. Every action is logged, but only
                // ACTION_CLOSE_SYSTEM_DIALOGS dismisses the dialog and finishes the screen.
                val action = intent!!.action
                Log.i("Dc.AppErrorDialogActivity", "receive $action")
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                    activity.dismissDialog()
                    activity.finish()
                }
            }
            10 -> {
                val checker = target as PowerShareChecker
                if ("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_ENABLED" == intent!!.action) {
                    // A missing extra reads as false. The flag is stored before any listener is
                    // told, so with no listener set only the flag changes.
                    checker.txEnabled = intent.getBooleanExtra("enabled", false)
                    Log.d("PririDexTxConnectionManager", "onReceive TxMode : ${checker.txEnabled}")
                    (checker.listener as CallbackDispatcher?)?.let { callback ->
                        val enabled = checker.txEnabled
                        when (callback.id) {
                            // Owners of callback type 3 are tile services. Every other type is
                            // treated as the battery screen, so the cast fails for any other owner.
                            3 -> PririDexTileService.setTxMode(
                                callback.receiver as PririDexTileService,
                                enabled
                            )
                            else -> (callback.receiver as BatteryMainFragment).mWirelessPririDexPref.setChecked(enabled)
                        }
                    }
                }
            }
            11 -> {
                val statusHost = target as BatteryStatusHost
                // Wired options are locked while charging over AC or USB
                var isCharging = false
                // When the helper reports the options as always adjustable, the intent is not
                // consulted and the wired and wireless options stay enabled.
                if (AdaptiveBatteryHelper.isAlwaysAdjustable()) {
                    isCharging = true
                } else if (intent != null) {
                    // Traced: status CHARGING with plugged USB makes both tests false, so the flag
                    // stays false and both options are disabled. DISCHARGING, or CHARGING on a
                    // wireless plug, sets the flag to true. A null intent leaves it false.
                    if (intent.getIntExtra(
                            BatteryManager.EXTRA_STATUS,
                            -1
                        ) != BatteryManager.BATTERY_STATUS_CHARGING ||
                        intent.getIntExtra(
                            BatteryManager.EXTRA_PLUGGED,
                            -1
                        ).let {
                            it != BatteryManager.BATTERY_PLUGGED_AC && it != BatteryManager.BATTERY_PLUGGED_USB
                        }
                    ) {
                        isCharging = true
                    }
                }

                // The checked state comes from the helper's stored settings, not from the intent,
                // so every broadcast refreshes it even when the enabled state does not change.
                val wireless = AdaptiveBatteryHelper.isWirelessOptionOn(statusHost.appContext)
                statusHost.wirelessOptionPref.setChecked(wireless)
                statusHost.wirelessOptionPref.setEnabled(isCharging)
                val wired = AdaptiveBatteryHelper.isWiredOptionOn(statusHost.appContext)
                statusHost.wiredOptionPref.setChecked(wired)
                statusHost.wiredOptionPref.setEnabled(isCharging)

                // Without the feature, these options are locked while charging wirelessly
                var isChargingPririDex = true
                // With the property enabled, the charging option and switch are always enabled.
                // Otherwise they are disabled for a null intent or for CHARGING with
                // PLUGGED_WIRELESS, while CHARGING over AC keeps them enabled.
                if (!DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                    if (intent == null ||
                        (intent.getIntExtra(
                            BatteryManager.EXTRA_STATUS,
                            -1
                        ) == BatteryManager.BATTERY_STATUS_CHARGING &&
                                intent.getIntExtra(
                                    BatteryManager.EXTRA_PLUGGED,
                                    -1
                                ) == BatteryManager.BATTERY_PLUGGED_WIRELESS)
                    ) {
                        isChargingPririDex = false
                    }
                }
                // Here the preference and the switch get the same checked and enabled values, so
                // the two controls show the same state after each broadcast.
                val state = AdaptiveBatteryHelper.isChargingOptionOn(statusHost.appContext)
                statusHost.chargingOptionPref.setChecked(state)
                statusHost.chargingOptionPref.setEnabled(isChargingPririDex)
                statusHost.chargingOptionSwitch.setChecked(state)
                statusHost.chargingOptionSwitch.setEnabled(isChargingPririDex)
            }
            12 -> {
                val stateTracker = target as BroadcastTracker
                // Type 0 follows the power connection and charging actions, type 1 the battery low
                // and okay actions, and every other type the storage low and ok actions. Each
                // passes true for the good state and false for the bad one, and an unlisted action
                // is logged without changing the state.
                when (stateTracker.trackerType) {
                    0 -> {
                        // An intent without an action returns before anything is logged, and a
                        // null intent throws. The two branches below check for a missing action in
                        // the same way.
                        val action = intent!!.action ?: return
                        Logger2.get().log(BatteryChargingLogTag.TAG, "Received $action")
                        when (action) {
                            Intent.ACTION_POWER_CONNECTED -> stateTracker.setState(true)
                            Intent.ACTION_POWER_DISCONNECTED -> stateTracker.setState(false)
                            BatteryManager.ACTION_DISCHARGING -> stateTracker.setState(false)
                            BatteryManager.ACTION_CHARGING -> stateTracker.setState(true)
                        }
                    }
                    1 -> {
                        if (intent!!.action == null) return
                        Logger2.get().log(BatteryNotLowLogTag.TAG, "Received ${intent.action}")
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                Intent.ACTION_BATTERY_OKAY -> stateTracker.setState(true)
                                Intent.ACTION_BATTERY_LOW -> stateTracker.setState(false)
                            }
                        }
                    }
                    else -> {
                        if (intent!!.action == null) return
                        Logger2.get().log(StorageNotLowLogTag.TAG, "Received ${intent.action}")
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                Intent.ACTION_DEVICE_STORAGE_OK -> stateTracker.setState(true)
                                Intent.ACTION_DEVICE_STORAGE_LOW -> stateTracker.setState(false)
                            }
                        }
                    }
                }
            }
            13 -> {
                val activity = target as AppUsageDetailActivity
                // This follows the same removal checks as kind 3, but with the usage entity of
                // this screen in place of the history data.
                intent?.let { nonNullIntent ->
                    if (activity.usageEntity != null &&
                        Intent.ACTION_PACKAGE_REMOVED == nonNullIntent.action &&
                        nonNullIntent.getBooleanExtra(Intent.EXTRA_REPLACING, false).not()
                    ) {
                        val packageName = nonNullIntent.data?.schemeSpecificPart
                        if (activity.usageEntity!!.pkgUid.packageName.equals(packageName)) {
                            Log.i(
                                "DC.AppUsageDetailActivity",
                                "Package removed: $packageName, reloading battery usage data"
                            )
                            // Unlike kind 3, this screen also requests a reload and queues a
                            // BatteryDataLoadTask on the repository's executor before it returns
                            // RESULT_OK and finishes.
                            activity.usageViewModel.reloadRequest.post(true)
                            val repository = activity.appViewModel.repository
                            repository.mExecutor.execute(BatteryDataLoadTask(repository, 0))
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                    }
                }
            }
            14 -> {
                // Only the PRINT_SA_LOG action is handled, and a null intent or any other action
                // does nothing. The service is cast only after these checks pass.
                if (intent != null && "com.samsung.android.sm.action.PRINT_SA_LOG" == intent.action) {
                    val category = intent.getIntExtra("extra_category", 0)
                    val message = intent.getStringExtra("extra_log") ?: ""
                    // A missing log extra becomes "", so it is dropped along with blank messages
                    // and any category of 0 or below.
                    if (message.isBlank() || category <= 0) {
                        return
                    }
                    val service = target as SaLogPrinterService
                    val handler = service.mainHandler
                    // Categories 1 to 3 get their own titles. Any larger value is still logged,
                    // with the title UNKNOWN.
                    val categoryTitle = when (category) {
                        1 -> "FLOW"
                        2 -> "EVENT"
                        3 -> "STATUS"
                        else -> "UNKNOWN"
                    }
                    // For example, category 2 with the message "boot" yields the current
                    // timestamp, then " [EVENT] boot" and a newline. Locale.US keeps the
                    // formatting the same whatever the device locale is.
                    val logMessage = String.format(
                        Locale.US,
                        "%s [%s] %s\n",
                        SaLogPrinterService.timeFormat.format(Date()),
                        categoryTitle,
                        message
                    )

                    // The line is not written here. It is packed into one message, with what set
                    // to 1, the category in arg1 and the text in obj, and sent to the service's
                    // handler.
                    val msg = handler.value.obtainMessage()
                    msg.what = 1
                    msg.arg1 = category
                    msg.obj = logMessage
                    handler.value.sendMessage(msg)
                }
            }
            else -> {
                // Any kind outside 0 to 14, such as 15 or -1, lands here. Every package removal,
                // including replacements, reloads the restriction screen's battery data, and a
                // null intent does nothing.
                intent?.let { nonNullIntent ->
                    if (Intent.ACTION_PACKAGE_REMOVED == nonNullIntent.action) {
                        (target as AppRestrictionActivity).restrictionViewModel!!.batteryRepository.batteryInfoManager.loadData()
                    }
                }
            }
        }
    }
}

/**
 * The shared receiver under the name several screens and services construct it by. Their kind
 * numbers differ from this receiver's for three owners: 3 (the quick tile) is 4 here, 4 (the
 * battery info live data) is 5, and 8 (the battery settings menu) is 11; the others are the same.
 */
class ComponentDispatchReceiver(kind: Int, target: Any?) : MultiActionReceiver(
    when (kind) {
        /**
         * The translation happens once in the constructor, so kind holds the translated value when
         * onReceive reads it. For example, a caller passing 8 reaches the battery status branch
         * 11, while 0 stays 0.
         */
        3 -> 4
        4 -> 5
        8 -> 11
        else -> kind
    },
    target
)
