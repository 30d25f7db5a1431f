/*
 * Enables or disables this app's manifest components to match device features.
 * updateComponentStates, reached through the shared instance in UpdateComponentHolder, first
 * disables a legacy package if it is installed. fillComponentStates then builds a map of feature
 * keys to booleans, and getComponentInfos lists the receivers, activities and services of the
 * package that AlreToConfig resolves. Each component whose metadata holds
 * "lool.meta.update_component" gets a state derived from the "|"-separated keys in that entry,
 * written with setComponentEnabledSetting. The whole update runs under the instance lock, so
 * overlapping calls on the shared instance run one after another.
 */
package app.battery6;

import app.battery.JalviBexHelper;
import app.compat.DcFeatureConfig;
import app.quicktile.EnhancedCpuTileInfo;
import app.request.queue.AlreToConfig;
import app.widget.util2.AppUtils;
import autoreset.AutoRebootConfig;
import autoreset.AutoRebootAlarmScheduler;
import processing.tile.EnhancedCpuManager;
import processing.tile.ProcessingSpeedManager;
import performance.PerformanceOptimization;
import protection.pattern.BatteryFeatureUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class UpdateComponent {
    /**
     * Returns early when the legacy package is not installed, and leaves it alone when this app is
     * that package itself. State 2 is PackageManager's COMPONENT_ENABLED_STATE_DISABLED.
     */
    public static void disableLegacyPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.samsung.android.sm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            SemLog.i("UpdateComponent", "Legacy SM is not exists");
            return;
        }
        if (!"com.samsung.android.sm".equals(context.getPackageName())) {
            SemLog.i("UpdateComponent", "disable Old package");
            try {
                pm.setApplicationEnabledSetting("com.samsung.android.sm", 2, 0);
            } catch (Exception e2) {
                SemLog.e("UpdateComponent", "Error disabling legacy package", e2);
            }
        }
    }

    /**
     * The map keys are the names that components list in their metadata. "battery" and
     * "schedule_auto_reboot" are always true, and "edge" and "automation" are always false; the
     * rest follow feature checks.
     */
    public static void fillComponentStates(Context context, HashMap componentStates) {
        componentStates.put("battery", true);
        componentStates.put("security", !DcFeatureConfig.isPropertyEnabled("security.remove"));
        componentStates.put("performance", DcFeatureConfig.isPropertyEnabled("setting.performance.mode"));
        componentStates.put("welnetix", DcFeatureConfig.isPropertyEnabled("welneTix"));
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        context.getContentResolver();
        new Random();
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        context.getContentResolver();
        new Random();
        new AutoRebootAlarmScheduler(context);
        new Random();
        componentStates.put("auto_restart", AutoRebootConfig.isAutoRebootAllowed());
        componentStates.put("edge", false);
        Object cn = EnhancedCpuTileInfo.componentName;
        String tileString = Settings.Secure.getString(context.getContentResolver(), "sysui_qs_tiles");
        // enhanced_cpu is true when the quick settings tiles contain the enhanced CPU tile and
        // processing speed is supported, or when only enhanced CPU is supported. For example, with
        // no processing speed and enhanced CPU supported, it is true whatever the tile list holds.
        componentStates.put("enhanced_cpu", (tileString != null && tileString.contains(EnhancedCpuTileInfo.componentName) && ProcessingSpeedManager.isFeatureSupported()) || (!ProcessingSpeedManager.isFeatureSupported() && EnhancedCpuManager.isFeatureSupported()));
        Object cn2 = EnhancedCpuTileInfo.componentName;
        String tileString2 = Settings.Secure.getString(context.getContentResolver(), "sysui_qs_tiles");
        // processing_speed_tile is true when processing speed is supported and the enhanced CPU
        // tile is absent, which includes a null tile list.
        componentStates.put("processing_speed_tile", ((tileString2 == null || !tileString2.contains(EnhancedCpuTileInfo.componentName)) && ProcessingSpeedManager.isFeatureSupported()));
        componentStates.put("processing_speed", ProcessingSpeedManager.isFeatureSupported());
        componentStates.put("performance_optimization_tile", PerformanceOptimization.isSupported());
        componentStates.put("powersharing", DcFeatureConfig.isPropertyEnabled("power.share.wirless"));
        boolean b = true;
        // Fast wireless charging needs both the wireless HV floating feature and the
        // power.ufast.wireless property; either missing gives false.
        if (!SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV")) {
            SemLog.d("UpdateComponent", "Fast wireless charging not exist");
            b = false;
        } else if (!DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
            b = false;
        }
        componentStates.put("fast_wireless_charging", b);
        boolean protectionTile = false;
        if (JalviBexHelper.isProtectionAvailable()) {
            JalviBexHelper.instance.getFeature();
            // The tile check runs only when protection is available; otherwise the key is false.
            protectionTile = BatteryFeatureUtil.isTileSupported(context);
        }
        componentStates.put("battery_protection_tile", protectionTile);
        componentStates.put("secure_phone", !DcFeatureConfig.isPropertyEnabled("dc.secure.phone"));
        componentStates.put("automation", false);
        componentStates.put("schedule_auto_reboot", true);
        boolean noWidgets = false;
        // external_widget_update is true only when AppUtils reports at least one widget ID.
        if (AppUtils.getAllWidgetIds(context).length == 0) {
            noWidgets = true;
        }
        componentStates.put("external_widget_update", !noWidgets);
        for (Map.Entry item : (Set<Map.Entry>) componentStates.entrySet()) {
            try {
                SemLog.d("UpdateComponent", ((String) item.getKey()) + " need enable ? " + item.getValue());
            } catch (NullPointerException | IllegalStateException e) {
                Log.w("UpdateComponent", "Error logging component status: " + ((String) item.getKey()), e);
            }
        }
    }

    /**
     * Returns an empty list when the package is not found. MATCH_DISABLED_COMPONENTS is needed so
     * that components disabled by an earlier run are listed and can be enabled again.
     */
    public static ArrayList getComponentInfos(PackageManager pm) {
        ArrayList infos = new ArrayList();
        String packageName = AlreToConfig.resolveConfigPackageName();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_META_DATA | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_ACTIVITIES);
            if (info != null) {
                if (info.receivers != null) {
                    Collections.addAll(infos, info.receivers);
                }
                if (info.activities != null) {
                    Collections.addAll(infos, info.activities);
                }
                if (info.services != null) {
                    Collections.addAll(infos, info.services);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            SemLog.e("UpdateComponent", "Package not found: " + packageName, e);
        }
        return infos;
    }

    public final void updateComponentStates(Context context) {
        synchronized (this) {
            if (context == null) {
                SemLog.w("UpdateComponent", "Context is null, skipping component update");
                return;
            }
            SemLog.i("UpdateComponent", "start updateComponentStates");
            try {
                disableLegacyPackage(context);
                HashMap componentStates = new HashMap<>();
                fillComponentStates(context, componentStates);
                PackageManager pm = context.getPackageManager();
                Iterator it = getComponentInfos(pm).iterator();
                while (it.hasNext()) {
                    ComponentInfo ci = (ComponentInfo) it.next();
                    if (ci.metaData != null) {
                        String updateComponentValue = ci.metaData.getString("lool.meta.update_component");
                        if (updateComponentValue != null) {
                            int componentState = 0;
                            // Unknown keys are skipped. For example, "security|performance" with
                            // security true and performance false gives 1, then 2, and stops at 2,
                            // so the component is disabled. If no key is known, the state stays 0,
                            // which is COMPONENT_ENABLED_STATE_DEFAULT, the manifest's own
                            // setting.
                            for (String key : updateComponentValue.split("\\|")) {
                                Boolean componentEnabled = (Boolean) componentStates.get(key);
                                if (componentEnabled != null) {
                                    componentState = componentEnabled.booleanValue() ? 1 : 2;
                                    // the first disabled key decides the state
                                    if (componentState == 2) {
                                        break;
                                    }
                                }
                            }
                            SemLog.i("UpdateComponent", "info : " + ci.name + ", value : " + updateComponentValue + ", status : " + componentState);
                            try {
                                // DONT_KILL_APP keeps the app's process running while its own
                                // components change state.
                                pm.setComponentEnabledSetting(new ComponentName(AlreToConfig.configPackageName, ci.name), componentState, PackageManager.DONT_KILL_APP);
                            } catch (IllegalArgumentException e) {
                                SemLog.e("UpdateComponent", "Illegal argument for component: " + ci.name, e);
                            }
                        }
                    }
                }
                synchronized (this) {
                    SemLog.i("UpdateComponent", "Fixed by SDHMS. Skip this procedure.");
                }
            } catch (Exception e2) {
                // An exception outside the per-component catch ends the loop, so any remaining
                // components keep their current state.
                SemLog.e("UpdateComponent", "Error updating component states", e2);
            }
            SemLog.i("UpdateComponent", "end updateComponentStates");
        }
    }
}
