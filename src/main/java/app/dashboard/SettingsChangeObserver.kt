/*
 * Routes content-change notifications to one of many screens, view models and services. The
 * integer type given at construction picks the branch, and target is cast to the class that branch
 * expects. ContentObserver's default two-argument onChange calls the one-argument form, so types
 * handled only in the one-argument switch still run for URI notifications through that method's
 * else branch. Types 0, 1 and 18 call onChange(selfChange) first; those types have no case there,
 * so the call lands in its else branch and reaches the base implementation. A target of the wrong
 * class for its type throws ClassCastException at the cast.
 */
package app.dashboard

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log
import app.melvotia.AutoRestartFragment
import app.battery.BatterySettingUtils
import app.battery.ui.AdaptiveBatteryFragment
import app.battery.ui.AppPowerManagementFragment
import app.battery4.BatteryInfoLiveData
import app.common.ui.CallbackDispatcher
import app.dashboard2.CareReportViewModel
import ebs.refresh.ValvaRenListViewModel
import app.valvaren.ValvaRenPanel
import logging.LogUtils
import app.mapping.AppOptimizeCategoryCardViewModel
import app.mapping.AppOptimizeViewModel
import app.mapping.CareReportPresenter
import app.malware.PackageScanner
import app.monitor.IncludedLayouts
import app.monitor.WelvoLioManager
import app.optimize.AutoOptimizationJob
import app.powermode.viewmodel.AiPowerSavingViewModel
import app.restrict.BatteryModeViewModel
import app.restrict.BatterySleepChargingViewModel
import app.restrict.EnhancedProcessingViewModel
import app.restrict.LowHeatModeViewModel
import app.privoro.analysis.StatusFragment
import app.util.RebootUtils
import app.util.SmUtils
import app.widget2.SmWidgetUtils
import com.samsung.android.sm.common.SmApplication
import com.samsung.android.sm.security.ui.DeviceProtectionSettingsActivity
import com.samsung.android.sm.security.ui.SecurityDataRefreshListener
import security.scan.ScanListener
import security.scan.ScanRepository
import zo.e_2
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * target is typed Any and is held for as long as the observer lives; the handler decides which
 * thread onChange runs on.
 */
class SettingsChangeObserver(
    val target: Any,
    handler: Handler,
    val type: Int
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        when (type) {
            2 -> {
                super.onChange(selfChange)
                (target as DeviceProtectionSettingsActivity).refreshSwitchState()
            }
            3 -> {
                super.onChange(selfChange)
                // A null listener means the change is ignored; otherwise the listener is cast to
                // SecurityDataRefreshListener before refreshing.
                val dataChangeListener = (target as IncludedLayouts).refreshListener
                if (dataChangeListener != null) {
                    (dataChangeListener as SecurityDataRefreshListener).refresh()
                }
            }
            5 -> {
                super.onChange(selfChange)
                ((target as BatteryModeViewModel).batteryMonitor.delegate as BatteryInfoLiveData).loadInitialBatteryInfo()
            }
            6 -> {
                super.onChange(selfChange)
                (target as BatterySleepChargingViewModel).refreshSleepCharging()
            }
            7 -> {
                super.onChange(selfChange)
                val viewModel = target as EnhancedProcessingViewModel
                val currentEnhancedProcessingMode = viewModel.enhancedProcessing.getMode()
                // Re-reads the mode from enhancedProcessing each time and hands it to
                // enhancedProcessingData.k.
                viewModel.enhancedProcessingData.k(currentEnhancedProcessingMode)
            }
            8 -> {
                super.onChange(selfChange)
                (target as LowHeatModeViewModel).refreshLowHeat()
            }
            10 -> {
                super.onChange(selfChange)
                val viewModel = target as ValvaRenListViewModel
                Log.i("ValvaRenListViewModel", "onChange reloadData --mode--: " + viewModel.mode)
                viewModel.reloadData()
            }
            11 -> {
                super.onChange(selfChange)
                (target as ValvaRenPanel).listController.reload()
            }
            12 -> {
                super.onChange(selfChange)
                (target as CareReportViewModel).loadCareReportData()
            }
            13 -> {
                super.onChange(selfChange)
                (target as AppOptimizeCategoryCardViewModel).reloadData()
            }
            14 -> {
                super.onChange(selfChange)
                (target as AppOptimizeViewModel).reloadData()
            }
            15 -> {
                // This branch skips super.onChange and hands the presenter to the static
                // CareReportPresenter.handleSettingChange.
                CareReportPresenter.handleSettingChange(target as CareReportPresenter)
            }
            19 -> {
                val statusFragment = target as StatusFragment
                // Refreshes only while the fragment is added and not marked destroyed; the
                // two-argument form repeats the same guard for type 19.
                if (!statusFragment.destroyed && statusFragment.isAdded) {
                    statusFragment.refresh()
                }
            }
            20 -> {
                super.onChange(selfChange)
                LogUtils.logValue("AdaptiveBatteryObserver onChange:", "AdaptiveBatteryMenuFragment", selfChange)
                val fragment = target as AdaptiveBatteryFragment
                // When switchBar is null nothing is updated; otherwise it is set to the current
                // adaptive battery setting.
                fragment.switchBar?.setChecked(BatterySettingUtils.isAdaptiveBatteryEnabled(fragment.context))
            }
            21 -> {
                val fragment = target as AppPowerManagementFragment
                // Any stored value other than the exact string "0" counts as on; this branch does
                // not call super.onChange.
                fragment.binding.secondSwitch.setChecked(!fragment.settingsHelper.getSpcmSwitchValue().equals("0"))
            }
            22 -> {
                super.onChange(selfChange)
                ((target as WelvoLioManager).primary as CallbackDispatcher).applyStatusBarColor()
            }
            else -> super.onChange(selfChange)
        }
    }

    /**
     * Types without a case here go to the base implementation, which forwards to the one-argument
     * onChange and so to its switch.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        when (type) {
            0 -> {
                onChange(selfChange)
                val fragment = target as BlockAppWithExcessiveFragment
                val isBlockingOn = fragment.mBlockAppBinding.blockingSwitch.isSwitchChecked()
                val isCurrentlyRestricted = SmUtils.isBgAdRestricted(fragment.mContext)
                // The switch is corrected only when it disagrees with SmUtils.isBgAdRestricted.
                // The correction goes through performClick, which runs the widget's click
                // listener, rather than just setting the checked state.
                if (isBlockingOn != isCurrentlyRestricted) {
                    fragment.mBlockAppBinding.blockingSwitch.switchWidget.performClick()
                }
            }
            1 -> {
                onChange(selfChange)
                (target as SettingsFragment).refreshBlockAdsSummary()
            }
            4 -> {
                val fragment = target as AutoRestartFragment
                val isEnabled = RebootUtils.isSilentAutoResetEnabled(fragment.mAutoRestartHelper.context)
                val isSwitchChecked = fragment.mScheduledAutoResetSwitchBar.isSwitchChecked()
                // The switch is only written on a mismatch, so a state that already matches is not
                // set again.
                if (isEnabled != isSwitchChecked) {
                    fragment.mScheduledAutoResetSwitchBar.setSwitchChecked(isEnabled)
                }
                // Uses the switch state as synced above.
                if (!isEnabled) {
                    // Repeat days are cleared whenever the setting reads disabled, even if the
                    // switch already matched.
                    fragment.setRepeatDays(0)
                }
            }
            9 -> {
                (target as e_2).q(Unit)
            }
            16 -> {
                super.onChange(selfChange, uri)
                Log.d("SecurityScanRepo", "onChange " + uri.toString())
                val scanRepository = target as ScanRepository

                // The URI must have exactly four path segments; a null URI or any other count
                // yields an empty list, which is only logged below.
                val pathSegments: List<String> = if (uri == null) {
                    Log.w("SecurityScanRepo", "uri is null")
                    ArrayList()
                } else {
                    val segments = uri.pathSegments
                    if (segments == null || segments.isEmpty() || segments.size != 4) {
                        Log.w("SecurityScanRepo", "wrong path segments $uri")
                        ArrayList()
                    } else {
                        segments
                    }
                }

                if (pathSegments.isEmpty()) {
                    Log.w("SecurityScanRepo", "Invalid or empty path segments")
                } else if ("scanning_progress".equals(pathSegments[0], ignoreCase = true)) {
                    try {
                        val progress = pathSegments[2].toInt()
                        val total = pathSegments[3].toInt()
                        Log.i("SecurityScanRepo", " current $progress total $total")

                        // A callback is built only when none exists, and its kind depends on the
                        // first update that arrives. Progress and total both 0 create an
                        // AutoOptimizationJob(9) over the target packages; any other pair creates
                        // a PackageScanner with empty state. Both share one lazily created
                        // ScanListener. For example, segments scanning_progress/x/3/10 with no
                        // callback give a PackageScanner, then onProgress(3, 10).
                        if (scanRepository.callback == null) {
                            if (progress == 0 && total == 0) {
                                if (scanRepository.listener == null) {
                                    scanRepository.listener = ScanListener(scanRepository)
                                }
                                val listener = scanRepository.listener!!
                                scanRepository.callback = AutoOptimizationJob(9).apply {
                                    this.targets = ArrayList<Any>().apply {
                                        addAll(ScanRepository.loadTargetPackages(listener.repository))
                                    }
                                    this.scanListener = listener
                                }
                            } else {
                                if (scanRepository.listener == null) {
                                    scanRepository.listener = ScanListener(scanRepository)
                                }
                                val listener = scanRepository.listener!!
                                scanRepository.callback = PackageScanner().apply {
                                    packages = ArrayList()
                                    this.progress = 0
                                    pending = ConcurrentLinkedQueue<Any>()
                                    this.listener = listener
                                }
                            }
                        }
                        // Every parsed update reaches onProgress on the existing or newly built
                        // callback, including the update that created it.
                        scanRepository.callback!!.onProgress(progress, total)
                    } catch (e: Exception) {
                        Log.w("SecurityScanRepo", "err", e)
                    }
                } else {
                    Log.w("SecurityScanRepo", "wrong segments")
                }
            }
            17 -> {
                super.onChange(selfChange, uri)
                Log.i("SmApplication", "wallPaperChangedObserver.")
                val smContext = (target as SmApplication).applicationContext
                // The widget update is skipped when applicationContext is null.
                if (smContext != null) {
                    SmWidgetUtils.startService2(smContext, "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS")
                }
            }
            18 -> {
                onChange(selfChange)
                val viewModel = target as AiPowerSavingViewModel
                val isPowerSavingEnabled = viewModel.isPowerSavingOn
                LogUtils.logValue("onChange adaptive_power_saving_setting, ", "AIPowerSavingModeViewModel", isPowerSavingEnabled)
                // Passes a fresh read of isPowerSavingOn to modeLiveData.i; the value logged above
                // comes from a separate, earlier read.
                viewModel.modeLiveData.i(viewModel.isPowerSavingOn)
            }
            19 -> {
                // Same guard as the one-argument type 19 branch; this form does not call the base
                // method, so each notification triggers only one refresh.
                val statusFragment = target as StatusFragment
                if (!statusFragment.destroyed && statusFragment.isAdded) {
                    statusFragment.refresh()
                }
            }
            else -> super.onChange(selfChange, uri)
        }
    }
}
