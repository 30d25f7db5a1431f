/*
 * Routes broadcasts to many screens, services and helpers through one BroadcastReceiver: the
 * constructor's integer picks a branch, and the target object is cast to the type that branch
 * expects. onReceive is the only entry point. Each branch reads the intent's action and extras,
 * then changes the target's fields or calls its methods, for example finishing an activity,
 * updating switches, posting a LiveData value or reporting to a result callback. kind and target
 * must match when the receiver is built, because a mismatched target fails at the cast with
 * ClassCastException. Kinds 0 to 13 have their own branches, and every other value treats target
 * as AppRestrictionActivity.
 */
package com.samsung.android.sm.common.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.text.TextUtils
import android.util.Log

import androidx.recyclerview.widget.m0_2

import app.battery.BatterySettingUtils
import app.battery.PowerSavingNudgeHelper
import app.battery4.BatteryInfoLiveData
import app.common.ui.CallbackDispatcher
import app.compat.DcFeatureConfig
import app.dispatch.DispatchRunnable2
import app.work.Logger2
import app.malware.KnoxTimaMonitor
import app.monitor.SystemStats
import app.nudge.BatteryAdvancedMenuFragment
import app.nudge.BatteryMainFragment
import app.powermode.WelnetixPowerController
import app.quicktile.BaseQuickTileService
import app.suspicious.ItemMatchPredicate
import text.StringUtils
import app.format.logIntMessage
import app.ui.FilterPredicate
import app.util.PackageUninstaller
import app.util.ResultCallback

import constraints.BatteryChargingLogTag
import constraints.BatteryNotLowLogTag
import trackers.BroadcastTracker
import constraints.StorageNotLowLogTag

import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryActivity
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity
import com.samsung.android.sm.iafd.dialog.AppErrorDialogActivity
import com.samsung.android.sm.priridex.PririDexTileService
import com.samsung.android.sm.priridex.ui.PririDexActivity
import com.samsung.android.sm.security.ui.SecurityAnimScanActivity

// Receiver shared by several screens; kind selects how the broadcast is applied to target.
class ClickListener(val kind: Int, val target: Any) : BroadcastReceiver() {
    /**
     * Several branches dereference intent with !!, so a null intent throws NullPointerException in
     * kinds 4, 5, 6, 7, 10, 11 and 12. Kinds 2, 8, 13 and the default branch check for null
     * instead.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                // Neither the action nor the extras are read here, so any broadcast this receiver
                // is registered for dismisses the dialog and closes the activity.
                target as StorageLowDialogActivity
                target.dialog.dismiss()
                target.finish()
            }
            1 -> {
                target as SecurityAnimScanActivity
                // Clearing the handler with a null token drops every pending callback and message,
                // so the empty message sent next is the only queued work left.
                if (intent != null && "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE".equals(intent.action)) {
                    target.handler.removeCallbacksAndMessages(null)
                    target.handler.sendEmptyMessage(5)
                }
            }
            2 -> {
                target as IssueHistoryActivity
                // A null historyData means there is nothing to compare, so the broadcast is
                // ignored rather than closing the screen.
                if (intent != null && target.historyData != null) {
                    // The REPLACING extra is true when the removal is part of an update, so an app
                    // being reinstalled does not close the history screen.
                    if ("android.intent.action.PACKAGE_REMOVED".equals(intent.action) && !intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                        val data = intent.data
                        val packageName = data?.getSchemeSpecificPart()

                        // A broadcast without data gives a null package name, and equals on a
                        // non-null name then returns false, so the screen stays open.
                        if (target.historyData.pkgUid.packageName.equals(packageName)) {
                            Log.i("DC.IssueHistoryActivity", "Package removed: " + packageName + ", reloading battery usage data")
                            target.setResult(Activity.RESULT_OK)
                            target.finish()
                        }
                    }
                }
            }
            3 -> {
                target as BaseQuickTileService
                // While the device is locked, the intent is not handled directly; it is handed
                // with this receiver to DispatchRunnable2 and run through unlockAndRun.
                if (target.isLocked()) {
                    target.unlockAndRun(DispatchRunnable2(11, this, intent))
                } else {
                    target.getController().handleIntent(intent)
                }
            }
            4 -> {
                target as BatteryInfoLiveData
                // A broadcast with no action is ignored, but a null intent already throws at the
                // !! before this check is reached.
                if (intent!!.action != null) {
                    val action = intent.action
                    if (action!!.equals("android.intent.action.BATTERY_CHANGED")) {
                        // The last stored remaining charging time is passed along, so a plain
                        // battery update keeps the value set by the earlier time-changed
                        // broadcast.
                        target.updateBatteryInfo(intent, target.remainingChargingTime)
                    } else if (action.equals("com.samsung.server.BatteryService.action.SEC_BATTERY_REMAINING_CHARGING_TIME_CHANGED")) {
                        val batteryInfo = target.batteryInfo
                        // The extra is multiplied by 1000 before the toMinutes conversion. For
                        // example, an extra of 90 is passed as 90000. A missing extra gives 0, and
                        // the value is not posted. Math.toIntExact throws ArithmeticException if
                        // the converted result does not fit in an Int.
                        target.remainingChargingTime = Math.toIntExact(PowerSavingNudgeHelper.toMinutes(intent.getLongExtra("remaining_charging_time", 0L) * 1000L))
                        // Only a positive remaining time updates and posts batteryInfo; zero or
                        // negative values leave the LiveData unchanged.
                        if (target.remainingChargingTime > 0) {
                            Log.d("BatteryInfoLiveData", "Current phase : " + target.batteryPhase + "Remaining chargingTime changed : " + target.remainingChargingTime)
                            batteryInfo.total = target.remainingChargingTime
                            // Phase 2 is moved to phase 3 only on this path, and
                            // batteryInfo.failed is set to the same 3 at the same time.
                            if (target.batteryPhase == 2) {
                                target.batteryPhase = 3
                                batteryInfo.failed = 3
                            }
                            // SystemStats is created on first use with the application context and
                            // reused on later broadcasts.
                            if (SystemStats.instance == null) {
                                SystemStats.instance = SystemStats(target.appContext)
                            }
                            batteryInfo.message =
                                SystemStats.instance!!.getBatteryPhaseText(
                                    target.batteryPhase,
                                    batteryInfo.done,
                                    target.remainingChargingTime
                                )
                            // postValue is used rather than setValue, so observers get the value
                            // on the main thread even if this runs elsewhere.
                            target.postValue(batteryInfo)
                        }
                    }
                }
            }
            5 -> {
                // The action is logged before the cast, so a mismatched target still leaves this
                // log line before the ClassCastException.
                Log.w(
                    "DS_KAP",
                    "action : " + intent!!.action
                )
                target as KnoxTimaMonitor
                KnoxTimaMonitor.disableSafeMode()
                val callback: m0_2? =
                    target.callback
                // A missing callback still leaves safe mode disabled; only the follow-up call is
                // skipped.
                if (callback != null) {
                    callback.B(3)
                }
            }
            6 -> {
                // A missing status extra defaults to -100, which is not
                // PackageInstaller.STATUS_SUCCESS, so the result counts as a failure.
                val returnValue: Int = intent!!.getIntExtra("android.content.pm.extra.STATUS", -100)
                val packageName = intent.getStringExtra("android.content.pm.extra.PACKAGE_NAME")
                val uid: Int = intent.getIntExtra("android.intent.extra.UID", -1)
                logIntMessage(
                    StringUtils.newBuilder(
                        uid,
                        "packageName : ", packageName, ", uid : ", ", returnValue : "
                    ),
                    returnValue,
                    "PackageUninstaller"
                )
                val isSuccess = returnValue == PackageInstaller.STATUS_SUCCESS
                val callback: ResultCallback? = (target as PackageUninstaller).prefs as ResultCallback?
                if (callback != null && uid != -1) {
                    callback.onResult(packageName, uid, isSuccess)
                }
            }
            7 -> {
                target as SuspiciousAppsActivity
                // Unlike kinds 2 and 13, this branch does not check the REPLACING extra, so an app
                // update also removes the matching entries.
                if ("android.intent.action.PACKAGE_REMOVED".equals(intent!!.action)) {
                    val packageName = intent.data!!.schemeSpecificPart
                    if (!TextUtils.isEmpty(packageName)) {
                        // A missing UID extra defaults to 0 here, and that 0 is what the match
                        // predicates compare against.
                        val uid: Int = intent.getIntExtra("android.intent.extra.UID", 0)
                        val isRemoved =
                            target.selectedApps.removeIf(ItemMatchPredicate(packageName, uid, 0))
                        // The display list is filtered whether or not the app was selected, but
                        // the screen only refreshes when the selected list changed.
                        target.displayList.removeIf(ItemMatchPredicate(packageName, uid, 1))
                        Log.w(
                            "SuspiciousAppsActivity",
                            "Uninstall app detected by intelligent: " + packageName + " uid " + uid
                        )
                        if (isRemoved) {
                            val o = target.displayList.stream()
                                .filter(FilterPredicate(9))
                                .findFirst()
                                .orElse(null)
                            // The first element matching FilterPredicate(9) is dropped only when
                            // it sits at the last index. For example, in a three-item list with
                            // that element at index 2, it is removed and two items remain. At
                            // index 0 or 1 it is kept.
                            if (o != null) {
                                val index: Int = target.displayList.indexOf(o)
                                val length: Int = target.displayList.size - 1
                                if (index == length) {
                                    target.displayList.removeAt(index)
                                }
                            }
                            val isEmpty: Boolean = target.displayList.isEmpty()
                            target.setEmptyState(isEmpty)
                            // An empty list closes the screen instead of showing empty items.
                            // uninstallApp is still called after finish.
                            if (!isEmpty) {
                                target.mAdapter.setItems(target.displayList)
                            } else {
                                target.finish()
                            }
                            target.uninstallApp()
                        }
                    }
                }
            }
            8 -> {
                target as BatteryAdvancedMenuFragment
                var isPlugged = false
                val isHvSupported = BatterySettingUtils.isHvDuringChargingSupported()
                var plugType: Int
                var status: Int
                // When isHvDuringChargingSupported is true, the intent is never read and both
                // charging switches stay enabled.
                if (isHvSupported) {
                    isPlugged = true
                } else if (intent != null) {
                    status = intent.getIntExtra("status", -1)
                    // Only a status of 2 combined with a plugged value of 1 or 2 disables the
                    // switches. For example, status 2 with plugged 4 leaves them enabled. A null
                    // intent keeps the initial false.
                    isPlugged = if (status != 2) {
                        true
                    } else {
                        plugType = intent.getIntExtra("plugged", -1)
                        if (plugType == 1 || plugType == 2) false else true
                    }
                }
                val isFastCharging = BatterySettingUtils.isAdaptiveFastChargingEnabled(target.context)
                // Each switch shows the stored setting from BatterySettingUtils, while the plug
                // state only decides whether it can be toggled.
                target.fastCableSwitch!!.isChecked = isFastCharging
                target.fastCableSwitch!!.isEnabled = isPlugged

                val isSuperFastCharging = BatterySettingUtils.isSuperFastChargingEnabled(target.context)
                target.superFastCableSwitch!!.isChecked = isSuperFastCharging
                target.superFastCableSwitch!!.isEnabled = isPlugged

                // The wireless pair uses its own rule. The property forces it enabled; otherwise
                // it is disabled only when status is 2 and plugged is 4, or when the intent is
                // null.
                if (DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) isPlugged = true else {
                    isPlugged = if (intent != null) {
                        if (intent.getIntExtra(
                                "status",
                                -1
                            ) != 2 || intent.getIntExtra(
                                "plugged",
                                -1
                            ) != 4
                        ) {
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
                val isFastWirelessCharging =
                    BatterySettingUtils.isWirelessFastChargingEnabled(target.context)
                target.fastWirelessSwitch!!.isChecked = isFastWirelessCharging
                target.fastWirelessSwitch!!.isEnabled = isPlugged

                // switchPreferenceScreen mirrors the wireless fast-charging switch, taking the
                // same checked and enabled values.
                target.switchPreferenceScreen!!.isChecked = isFastWirelessCharging
                target.switchPreferenceScreen!!.isEnabled = isPlugged
            }
            9 -> {
                target as PririDexActivity
                val txStatus = PririDexActivity.getEventFromIntent(intent)
                // A dismiss event closes the dialog and the activity; any other event shows the
                // dialog or refreshes it with the new status.
                if (txStatus.isDismissEvent()) {
                    target.dismissDialogAndFinish()
                } else {
                    target.showOrUpdateDialog(txStatus)
                }
            }
            10 -> {
                target as AppErrorDialogActivity
                val action = intent!!.action
                Log.i("Dc.AppErrorDialogActivity", "receive $action")
                // Other actions are only logged, so the dialog stays open.
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    target.dismissDialog()
                    target.finish()
                }
            }
            11 -> {
                target as WelnetixPowerController
                if ("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_ENABLED".equals(intent!!.action)) {
                    // A missing enabled extra reads as false, so the stored mode is switched off.
                    target.txMode = intent.getBooleanExtra("enabled", false)
                    Log.d("PririDexTxConnectionManager", "onReceive TxMode : " + target.txMode)
                    val callback: CallbackDispatcher? = target.dispatcher as CallbackDispatcher?
                    if (callback != null) {
                        val txMode: Boolean = target.txMode
                        val t: Int = callback.predef
                        val obj: Object = callback.ref as Object
                        // A predef of 6 routes the mode to the quick tile. Any other value casts
                        // the reference to BatteryMainFragment, so a reference of another type
                        // throws ClassCastException.
                        when (t) {
                            6 -> PririDexTileService.setTxMode(obj as PririDexTileService, txMode)
                            else -> (obj as BatteryMainFragment).mWirelessPririDexPref.setChecked(txMode)
                        }
                    }
                }
            }
            12 -> {
                target as BroadcastTracker
                // The tracker's mode picks which constraint is watched: 0 for charging, 1 for
                // battery not low, and anything else for storage not low.
                val mode: Int = target.mode
                when (mode) {
                    0 -> {
                        if (intent!!.action == null) {
                            return
                        }
                        val logger: Logger2 = Logger2.getInstance()
                        logger.info(BatteryChargingLogTag.TAG, "Received ${intent.action}")
                        // Actions not listed are logged but leave the constraint as it was. Both
                        // charging actions and both power-connection actions map to the same
                        // result.
                        when (intent.action) {
                            "android.os.action.DISCHARGING", "android.intent.action.ACTION_POWER_DISCONNECTED" -> target.setConstraintMet(
                                false
                            )
                            "android.os.action.CHARGING", "android.intent.action.ACTION_POWER_CONNECTED" -> target.setConstraintMet(
                                true
                            )
                        }
                    }
                    1 -> {
                        if (intent!!.action == null) {
                            return
                        }
                        val logger: Logger2 = Logger2.getInstance()
                        logger.info(BatteryNotLowLogTag.TAG, "Received ${intent.action}")
                        // Only BATTERY_LOW and BATTERY_OKAY change the constraint here, so other
                        // battery broadcasts are only logged.
                        when (intent.action) {
                            "android.intent.action.BATTERY_LOW" -> target.setConstraintMet(
                                false
                            )
                            "android.intent.action.BATTERY_OKAY" -> target.setConstraintMet(
                                true
                            )
                        }
                    }
                    else -> {
                        if (intent!!.action == null) {
                            return
                        }
                        val logger: Logger2 = Logger2.getInstance()
                        logger.info(StorageNotLowLogTag.TAG, "Received ${intent.action}")
                        // The storage branch follows the same pattern: the low action clears the
                        // constraint and the OK action sets it.
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> target.setConstraintMet(
                                false
                            )
                            "android.intent.action.DEVICE_STORAGE_OK" -> target.setConstraintMet(true)
                        }
                    }
                }
            }
            13 -> {
                target as AppUsageDetailActivity
                // usageEntity is checked for null here, and the later !! relies on this check.
                if (intent != null && target.usageEntity != null) {
                    if ("android.intent.action.PACKAGE_REMOVED".equals(intent.action) && !intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                        val data = intent.data
                        val packageName = data?.getSchemeSpecificPart()

                        // Only removal of the package shown on this screen triggers the reload and
                        // the finish; other removals are ignored.
                        if (target.usageEntity!!.pkgUid.packageName.equals(packageName)) {
                            Log.i("DC.AppUsageDetailActivity", "Package removed: " + packageName + ", reloading battery usage data")
                            // The reload request is posted before finishing, so observers of the
                            // usage view model see it before the screen closes.
                            target.usageViewModel.reloadRequest.post(true)
                            // RESULT_OK is set before finish so the caller receives it.
                            target.setResult(Activity.RESULT_OK)
                            target.finish()
                        }
                    }
                }
            }
            else -> {
                // Any PACKAGE_REMOVED, including a replacement, reloads the restriction data.
                if (intent != null && "android.intent.action.PACKAGE_REMOVED".equals(intent.action)) {
                    (target as AppRestrictionActivity).restrictionViewModel!!.batteryRepository
                        .batteryInfoManager.loadData()
                }
            }
        }
    }
}
