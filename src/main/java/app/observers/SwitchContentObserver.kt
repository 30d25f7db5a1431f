/*
 * Forwards content change notifications to one target object, with an integer kind choosing the
 * target's type and its reaction. Kinds 3, 7, 15, 16, 17, 20, 21 and 22 are handled in the
 * two-argument onChange. Any other kind goes to the base class there, whose two-argument onChange
 * by default calls the one-argument one, so it reaches the branch chosen in that overload. Most
 * branches run the base handler and then ask a view model, fragment or activity to reload,
 * refresh, or resync a switch with the stored setting. A kind with no branch in either overload
 * only runs the base handlers.
 */
package app.observers

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log
import battery.AdaptiveBatteryHelper
import com.samsung.android.sm.common.SmApplication
import com.samsung.android.sm.security.ui.DeviceProtectionSettingsActivity
import com.samsung.android.sm.security.ui.Refreshable
import app.melvotia.AutoRestartFragment
import ebs.refresh.AppListController
import ebs.refresh.ValvaRenListViewModel
import ej.StatusViewModel
import app.battery2.LowHeatModeViewModel
import app.battery2.EnhancedProcessingViewModel
import app.battery2.BatterySleepChargingViewModel
import app.battery2.PowerSaveViewModel
import malware.ScanCallback
import app.security.bridge.ScanProgressTracker
import app.shared.MultiTaskHolder
import java.util.concurrent.ConcurrentLinkedQueue
import app.optimize.AppOptimizeCategoryCardViewModel
import app.optimize.AppOptimizeSettingsViewModel
import app.optimize.AppOptimizeViewModel
import app.floatingbottom.CallbackDispatcher
import jj.PackageListLoader
import jj.ScanController
import app.analytics.util.AppUtils
import app.analytics.util.InitialScanTracker
import app.analytics.util.RebootUtils
import app.powermode3.AiPowerSavingModeViewModel
import app.widget.SMWidgetUtils
import app.automation.settings.DebugLogUtil
import anomaly.display.DisplayIssueRebootHandler
import xo.ChangeNotifier
import app.battery.ui.AdaptiveBatteryMenuFragment
import app.battery.ui.AppPowerManagementFragment
import app.settings2.FirstTabFragment
import scoreboard.BlockAppWithExcessiveFragment
import scoreboard.SettingsFragment

/**
 * Content observer shared by several screens; [kind] selects how a change is forwarded to [target].
 */
class SwitchContentObserver(
    val target: Any,
    handler: Handler,
    val kind: Int
) : ContentObserver(handler) {

    /**
     * Runs when the framework calls the one-argument form directly, or through the base
     * two-argument onChange for kinds not handled there. Kinds 14, 19 and 20 do not call the base
     * handler.
     */
    override fun onChange(selfChange: Boolean) {
        when (kind) {
            0 -> {
                super.onChange(selfChange)
                ((target as MultiTaskHolder).callbackDispatcher as CallbackDispatcher).playCardAnimation()
            }
            1 -> {
                super.onChange(selfChange)
                val activity = target as DeviceProtectionSettingsActivity
                val defaultValue = DeviceProtectionSettingsActivity.DEFAULT_VALUE
                activity.refreshSwitchState()
            }
            2 -> {
                super.onChange(selfChange)
                // The handler's second value is cast to a nullable Refreshable, and a change is
                // ignored while it is null.
                val refreshable = (target as DisplayIssueRebootHandler).second as Refreshable?
                if (refreshable != null) {
                    refreshable.refresh()
                }
            }
            4 -> {
                super.onChange(selfChange)
                val excepted = target as ValvaRenListViewModel
                // Logs the current mode before reloading, so the log shows which mode each reload
                // ran under.
                Log.i("ValvaRenListViewModel", "onChange reloadData --mode--: ${excepted.mode}")
                excepted.reloadData()
            }
            5 -> {
                super.onChange(selfChange)
                val controller = target as AppListController
                // Refreshes through the controller's list adapter rather than reloading a view
                // model.
                controller.listAdapter.refreshList()
            }
            6 -> {
                super.onChange(selfChange)
                (target as StatusViewModel).refreshStatus()
            }
            8 -> {
                super.onChange(selfChange)
                (target as PowerSaveViewModel).powerStateHolder.batteryInfoLiveData.loadInitialBatteryInfo()
            }
            9 -> {
                super.onChange(selfChange)
                (target as BatterySleepChargingViewModel).refreshSleepChargingState()
            }
            10 -> {
                super.onChange(selfChange)
                val refresh = target as EnhancedProcessingViewModel
                // Reads the mode from its source on every change and republishes it, so the live
                // config follows the stored setting rather than an earlier value.
                val refreshStatus = refresh.helper.currentMode()
                refresh.configHelper.update(refreshStatus)
            }
            11 -> {
                super.onChange(selfChange)
                (target as LowHeatModeViewModel).refreshHeatMode()
            }
            12 -> {
                super.onChange(selfChange)
                (target as AppOptimizeCategoryCardViewModel).reloadData()
            }
            13 -> {
                super.onChange(selfChange)
                (target as AppOptimizeViewModel).reloadData()
            }
            14 -> {
                // Hands the reaction to a static handler on the view model and does not call the
                // base onChange here.
                AppOptimizeSettingsViewModel.onObservedChange(target as AppOptimizeSettingsViewModel)
            }
            18 -> {
                super.onChange(selfChange)
                DebugLogUtil.logState("AdaptiveBatteryObserver onChange:", "AdaptiveBatteryMenuFragment", selfChange)
                val instance = target as AdaptiveBatteryMenuFragment
                // The switch bar is touched only when it exists. Its state is read again from
                // AdaptiveBatteryHelper on every change rather than toggled, so repeated
                // notifications leave it correct.
                if (instance.mSwitchbar != null) {
                    instance.mSwitchbar?.setChecked(AdaptiveBatteryHelper.isAdaptiveBatteryEnabled(instance.context))
                }
            }
            19 -> {
                val fragment = target as AppPowerManagementFragment
                // The second switch is checked for any value other than exactly "0". For example,
                // "1" checks it and "0" clears it.
                fragment.binding.secondSwitch.setChecked(fragment.settingsHelper.getSpcmSwitchValue() != "0")
            }
            20 -> {
                val instance = target as FirstTabFragment
                // Refreshes only when no refresh is pending and the fragment is added. Otherwise
                // this change is dropped here, not queued.
                if (!instance.pendingRefresh && instance.isAdded) {
                    instance.refreshScore()
                }
            }
            else -> super.onChange(selfChange)
        }
    }

    /**
     * Kind 20 is handled here as well, so a two-argument notification refreshes the score once
     * without reaching the one-argument overload. Kinds not listed fall through the base class to
     * that overload.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        when (kind) {
            3 -> {
                val instance = target as AutoRestartFragment
                val isSilentAutoResetEnabled = RebootUtils.isSilentAutoResetEnabled(instance.mContext)
                val isChecked = instance.mAutoResetSwitchBar.isChecked()
                // Writes the switch only when it disagrees with the stored setting, so a matching
                // state is left untouched.
                if (isSilentAutoResetEnabled != isChecked) {
                    instance.mAutoResetSwitchBar.setSwitchChecked(isSilentAutoResetEnabled)
                }
                // updateView(0) then shows the caption of the switch's state after the sync.
                instance.updateView(0)
            }
            // The uri is ignored, and the notifier receives Unit on every change.
            7 -> {
                (target as ChangeNotifier).notifyChange(Unit)
            }
            15 -> {
                super.onChange(selfChange, uri)
                Log.d("SecurityScanRepo", "onChange $uri")
                val loader = target as PackageListLoader
                // Expects four path segments: the event name first, then current and total counts last.
                val list = if (uri == null) {
                    Log.w("SecurityScanRepo", "uri is null")
                    ArrayList<String>()
                } else {
                    // Segment index 1 is never read. The name is compared ignoring case, and a
                    // path with any other number of segments is logged and treated as an empty
                    // list.
                    val segments = uri.pathSegments
                    if (segments.isNullOrEmpty() || segments.size != 4) {
                        Log.w("SecurityScanRepo", "wrong path segments $uri")
                        ArrayList<String>()
                    } else {
                        segments
                    }
                }
                if (list.isEmpty()) {
                    Log.w("SecurityScanRepo", "Invalid or empty path segments")
                } else if ("scanning_progress".equals(list[0], ignoreCase = true)) {
                    // For a path ending in /3/10 this reads current 3 and total 10. A segment that
                    // is not an integer throws NumberFormatException, which is caught below and
                    // only logged.
                    try {
                        val current = list[2].toInt()
                        val total = list[3].toInt()
                        Log.i("SecurityScanRepo", " current $current total $total")
                        // The tracker is chosen once, by the first progress event. A count of 0 of
                        // 0 creates an InitialScanTracker filled by collectPackages from the
                        // controller's loader, and anything else creates a ScanProgressTracker
                        // with empty results. Later events reuse that tracker whatever their
                        // counts. The ScanController is created lazily and shared by both tracker
                        // types.
                        if (loader.progressTracker == null) {
                            val tracker: ScanCallback
                            if (current == 0 && total == 0) {
                                if (loader.scanController == null) {
                                    loader.scanController = ScanController(loader)
                                }
                                val controller = loader.scanController!!
                                val initialTracker = InitialScanTracker()
                                tracker = initialTracker
                                val packages = ArrayList<String>()
                                initialTracker.packages = packages
                                initialTracker.controller = controller
                                packages.addAll(PackageListLoader.collectPackages(controller.loader))
                            } else {
                                if (loader.scanController == null) {
                                    loader.scanController = ScanController(loader)
                                }
                                val controller = loader.scanController!!
                                val progressTracker = ScanProgressTracker()
                                tracker = progressTracker
                                progressTracker.results = ArrayList()
                                progressTracker.count = 0
                                progressTracker.pending = ConcurrentLinkedQueue()
                                progressTracker.controller = controller
                            }
                            loader.progressTracker = tracker
                        }
                        // Every valid progress event is passed to the tracker, including the one
                        // that created it.
                        loader.progressTracker!!.onProgress(current, total)
                    } catch (e: Exception) {
                        Log.w("SecurityScanRepo", "err", e)
                    }
                } else {
                    Log.w("SecurityScanRepo", "wrong segments")
                }
            }
            // Calls this class's own one-argument onChange, which has no branch for kind 16 and
            // only runs the base handler. It then republishes isAdaptivePowerSavingOn to
            // isPowerSavingOn.
            16 -> {
                onChange(selfChange)
                val viewModel = target as AiPowerSavingModeViewModel
                DebugLogUtil.logState("onChange adaptive_power_saving_setting, ", "AIPowerSavingModeViewModel", viewModel.isAdaptivePowerSavingOn())
                viewModel.isPowerSavingOn.value = viewModel.isAdaptivePowerSavingOn()
            }
            17 -> {
                super.onChange(selfChange, uri)
                Log.i("SmApplication", "wallPaperChangedObserver.")
                val context = (target as SmApplication).applicationContext
                // Starts the widget service with the update-all action only when an application
                // context is available.
                if (context != null) {
                    SMWidgetUtils.startWidgetService(context, "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS")
                }
            }
            20 -> {
                val instance = target as FirstTabFragment
                if (!instance.pendingRefresh && instance.isAdded) {
                    instance.refreshScore()
                }
            }
            // When the switch disagrees with isBgAdRestrictionEnabled, it is toggled through
            // performClick on its widget. The widget's click handling therefore runs, rather than
            // only its checked state changing.
            21 -> {
                onChange(selfChange)
                val fragment = target as BlockAppWithExcessiveFragment
                val isChecked = fragment.mBlockAppBinding.switchView.isChecked()
                val mContext = fragment.mContext
                if (isChecked != AppUtils.isBgAdRestrictionEnabled(mContext)) {
                    fragment.mBlockAppBinding.switchView.switchWidget.performClick()
                }
            }
            // Runs the one-argument onChange first, which has no branch for kind 22, then rebuilds
            // the block-ads summary text.
            22 -> {
                onChange(selfChange)
                (target as SettingsFragment).updateBlockAdsSummary()
            }
            else -> super.onChange(selfChange, uri)
        }
    }
}
