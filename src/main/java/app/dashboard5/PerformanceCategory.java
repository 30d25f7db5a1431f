/*
 * Dashboard tile for the performance setting. It chooses one of three features in a fixed order:
 * performance optimization, then processing speed, then enhanced CPU. That order decides the
 * title, description and launch intent. While the tile is started, three ContentObservers watch
 * global settings and call updateSummary on any change. stop unregisters them and drops them so
 * that a later start creates new ones. onResume flips the enhanced CPU setting and logs the new
 * state.
 */
package app.dashboard5;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;

import app.dashboarditem.DashboardItemState;
import app.format.GradientHelper;
import app.logging2.SALogger;
import performance.PerformanceOptimization;

import processing.tile.EnhancedCpuManager;
import processing.tile.ProcessingSpeedManager;

public final class PerformanceCategory extends DashboardItem {
    public final EnhancedCpuManager enhancedCpuSetting;
    public final PerformanceOptimization performanceOptSetting;
    /**
     * The three setting helpers are built once and read on each summary update.
     */
    public final ProcessingSpeedManager processingSpeedSetting;
    public SettingObserver enhancedCpuObserver;
    public SettingObserver lowHeatObserver;
    /**
     * The observers are non-null only between start and stop.
     */
    public SettingObserver processingSpeedObserver;

    public PerformanceCategory(Context context) {
        super(context);
        this.context = context;
        enhancedCpuSetting = new EnhancedCpuManager(context);
        performanceOptSetting = new PerformanceOptimization(context);
        processingSpeedSetting = new ProcessingSpeedManager(context);
    }

    @Override
    public final void initState() {
        final DashboardItemState item = itemState;
        item.id = 6;
        // The same priority order as the title below. If no feature is supported, the state is 0
        // and the title is left unset.
        item.state = PerformanceOptimization.isFeatureSupported() ? R.string.performance_optimization : ProcessingSpeedManager.isFeatureSupported()
                ? R.string.processing_speed : EnhancedCpuManager.isFeatureSupported() ? R.string.enhanced_cpu_title : 0;

        if (PerformanceOptimization.isFeatureSupported()) {
            item.title = context.getString(R.string.key_battery_advanced_menu_performance_opt_mode);
        } else if (ProcessingSpeedManager.isFeatureSupported()) {
            item.title = context.getString(R.string.key_battery_advanced_menu_processing_speed);
        } else if (EnhancedCpuManager.isFeatureSupported()) {
            item.title = context.getString(R.string.key_battery_advanced_menu_enhanced_cpu);
        }
    }

    @Override
    public final boolean canOpenDetail() {
        return PerformanceOptimization.isFeatureSupported() || EnhancedCpuManager.isFeatureSupported() || ProcessingSpeedManager.isFeatureSupported();
    }

    @Override
    public final boolean hasDetail() {
        return !PerformanceOptimization.isFeatureSupported() && !ProcessingSpeedManager.isFeatureSupported()
                && EnhancedCpuManager.isFeatureSupported();
    }


    @Override
    public final void resetScore() {
        DashboardItemState item = itemState;
        item.minValue = 0;
    }

    @Override
    public final Intent createIntent() {
        // Returns null when only enhanced CPU is supported or when no feature is supported.
        Intent intent = null;
        if (PerformanceOptimization.isFeatureSupported()) {
            intent = new Intent("com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION");
            intent.putExtra("from_scoreboard", true);
        } else if (ProcessingSpeedManager.isFeatureSupported()) {
            intent = new Intent("com.samsung.android.sm.ACTION_ENHANCED_PROCESSING");
            intent.putExtra("from_scoreboard", true);
        }
        return intent;
    }

    @Override
    public final void updateSummary(OptData optData) {
        // Stays empty when none of the three features is supported.
        String description ="";
        if (PerformanceOptimization.isFeatureSupported()) {
            Context settingContext = performanceOptSetting.context;
            description = performanceOptSetting.getMode() == 1 ?
                    settingContext.getString(R.string.performance_optimization_option_comfort) :
                    settingContext.getString(R.string.performance_optimization_option_standard);
        } else if (ProcessingSpeedManager.isFeatureSupported()) {
            description = processingSpeedSetting.getModeLabel(processingSpeedSetting.getMode());
        } else if (EnhancedCpuManager.isFeatureSupported()){
            description = context.getString(R.string.enhanced_cpu_summary);
        }

        DashboardItemState item = itemState;
        item.description = description;

        // visible follows the enhanced CPU switch whatever feature the description comes from, and
        // hidden mirrors hasDetail.
        item.visible = enhancedCpuSetting.isEnabled();
        item.hidden = hasDetail();
        i(item);
    }

    @Override
    public final void refresh() {
        updateSummary((OptData) null);
    }

    @Override
    public final void start() {
        super.start();
        if (enhancedCpuObserver == null) {
            // The index only chooses a branch in SettingObserver.onChange. Every index leads to
            // updateSummary, and the Handler delivers callbacks on the main thread.
            enhancedCpuObserver = new SettingObserver(this, new Handler(Looper.getMainLooper()), 0);
        }
        // Each registration has its own try, so a failure for one setting is logged and does not
        // stop the other observers from being registered.
        try {
            context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("sem_enhanced_cpu_responsiveness"), true, enhancedCpuObserver);
        } catch (Exception e) {
            Log.w("DashBoard.CategoryLiveData", "EnhancedCpu err", e);
        }
        if (processingSpeedObserver == null) {
            processingSpeedObserver = new SettingObserver(this, new Handler(Looper.getMainLooper()), 1);
        }
        try {
            context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("enhanced_processing"), true, processingSpeedObserver);
        } catch (Exception e) {
            Log.w("DashBoard.CategoryLiveData", "ProcessingSpeed err", e);
        }
        if (lowHeatObserver == null) {
            lowHeatObserver = new SettingObserver(this, new Handler(Looper.getMainLooper()), 2);
        }
        try {
            context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("sem_low_heat_mode"), true, lowHeatObserver);
        } catch (Exception e) {
            Log.w("DashBoard.CategoryLiveData", "ProcessingSpeed err", e);
        }
    }

    @Override
    public final void stop() {
        // Each observer is unregistered separately and then set to null, even if unregistering
        // threw, so the next start registers new observers.
        if (enhancedCpuObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(enhancedCpuObserver);
            } catch (Exception e) {
                Log.w("DashBoard.CategoryLiveData", "EnhancedCpu err", e);
            }
            enhancedCpuObserver = null;
        }
        if (processingSpeedObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(processingSpeedObserver);
            } catch (Exception e) {
                Log.w("DashBoard.CategoryLiveData", "ProcessingSpeed err", e);
            }
            processingSpeedObserver = null;
        }
        if (lowHeatObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(lowHeatObserver);
            } catch (Exception e) {
                Log.w("DashBoard.CategoryLiveData", "Low heat mode err", e);
            }
            lowHeatObserver = null;
        }
        cancelInitTask();
    }

    @Override
    public final void onResume() {
        // Flips the setting: an enabled enhanced CPU (1) writes 0 and a disabled one writes 1. The
        // status bar icon is updated to match.
        int enhancedCpu = enhancedCpuSetting.isEnabled() ? 1 : 0;
        int newValue = enhancedCpu ^ 1;
        Context settingContext = enhancedCpuSetting.context;
        Settings.Global.putInt(settingContext.getContentResolver(), "sem_enhanced_cpu_responsiveness", newValue);
        enhancedCpuSetting.updateStatusBarIcon(newValue != 0);
        GradientHelper.updateSettingState(settingContext, "enhanced_cpu");

        // The logged value is the new state, 1 when the feature has just been turned on.
        SALogger.insertEventLogWithValue(
                context.getString(R.string.screenID_ScoreBoard),
                context.getString(R.string.eventID_MoreBatterySetting_EnhancedProcessing),
                enhancedCpu == 0 ? 1L : 0L);
    }
}
