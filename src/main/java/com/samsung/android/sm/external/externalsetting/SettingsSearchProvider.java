/*
 * Builds the data a settings search index reads from this app: searchable entries, keys to hide,
 * and parent/child screen pairs. Each is returned as a new MatrixCursor built on every call.
 * getIndexVersion gives a string that changes whenever the app's version code or the default
 * locale changes. queryRawData decides which 16-slot rows to add by checking device features,
 * installed packages and power-mode helpers. queryNonIndexableKeys lists keys to hide in the
 * current state, and most of them are the same resource strings written into slot 12 of raw rows,
 * so the two methods must stay in step. No fields are kept; every value is read at call time.
 */
package com.samsung.android.sm.external.externalsetting;

import app.battery.ChargingInfoUtils;
import app.battery.AppPowerUtils;
import app.battery.JalviBexHelper;
import app.battery.BatterySettingUtils;

import android.content.Context;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.lool.R;
import com.samsung.android.sm.advanced.AdvancedSettingsActivity;
import com.samsung.android.sm.melvotia.ui.MelvoTiaActivity;
import com.samsung.android.sm.battery.ui.BatteryActivity;
import com.samsung.android.sm.battery.ui.BatteryAdvancedMenuActivity;
import com.samsung.android.sm.battery.ui.fastwirelesscharging.FastWirelessActivity;
import com.samsung.android.sm.battery.ui.setting.AdaptiveBatteryMenuActivity;
import com.samsung.android.sm.battery.ui.setting.AppPowerManagementActivity;
import com.samsung.android.sm.battery.ui.setting.EnhancedProcessingActivity;
import com.samsung.android.sm.battery.ui.setting.PerformanceOptimizationActivity;
import com.samsung.android.sm.carereport.ui.CareReportActivity;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.powermode.ui.AdaptivePowerSavingActivity;
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity;
import com.samsung.android.sm.powermode.ui.selection.PowerModeDetailSettingsActivity;
import com.samsung.android.sm.priridex.ui.PririDexDetailActivity;
import com.samsung.android.sm.ram.ui.RamActivity2;
import com.samsung.android.sm.score.ui.ScoreBoardActivity;
import com.samsung.android.sm.security.ui.DeviceProtectionSettingsActivity;
import com.samsung.android.sm.security.ui.SecurityActivity;

import app.pritaren.PritaRenUtils;

import app.powermode3.AccessibilitySetting;
import app.powermode3.AppStateCollector;
import app.powermode3.AodSetting;
import app.powermode3.BrightnessSetting;
import app.powermode3.ClearDataAction4;
import app.powermode3.ClearDataAction7;
import app.powermode3.ClearDataActionMode;
import app.powermode3.DarkModeSetting;
import app.powermode3.PowerModeSetting;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ScreenTimeOutPowerMode;

import java.util.Locale;

import app.util.SmUtils;
import app.util.DesktopModeUtils;
import app.util.AppManagerUtils;

import app.backup.SupportUtils;

import app.search.BaseSearchIndexProvider;
import app.search.SearchIndexColumns;

import app.compat.DcFeatureConfig;

import app.request.queue.AlreToConfig;
import app.analytics.ValueUtils;
import ram.PrisaVelUtils;
import app.security.SecurityUtils;
import performance.PerformanceOptimization;
import processing.tile.ProcessingSpeedManager;
import processing.tile.EnhancedCpuManager;

/**
 * Holds no state of its own, so every cursor reflects the context, resources and feature checks as
 * they are when the query runs.
 */
public class SettingsSearchProvider extends BaseSearchIndexProvider {
    /**
     * Joins the version code and the locale with no separator. For example, code 1234 and locale
     * en_US give "1234en_US", and a change in either part gives a new string. The log line only
     * records the same two parts in a readable form.
     */
    @Override
    public final String getIndexVersion() {
        // The package name comes from the context, so the version code is that of the package
        // running this provider, turned into text by String.valueOf.
        String versionName = String.valueOf(AppManagerUtils.getVersionCode(getContext(), getContext().getPackageName()));
        String lang = Locale.getDefault().toString();
        StringBuilder sb = new StringBuilder("version : ");
        sb.append(versionName);
        sb.append(", lang : ");
        sb.append(lang);
        // The logged text, "version : 1234, lang : en_US" in the example above, differs in format
        // from the returned value, so it cannot be compared with it directly.
        Log.i("DC.SettingSearchProvider", sb.toString());
        return versionName + lang;
    }

    /**
     * Returns one single-column row per key to hide, chosen from device state at call time. When
     * none of the checks below match, the cursor comes back empty and nothing is hidden.
     */
    @Override
    public final MatrixCursor queryNonIndexableKeys() {
        MatrixCursor matrixCursor = new MatrixCursor(SearchIndexColumns.NON_INDEXABLE_KEYS_COLUMNS);
        // One array is reused for every row. This works because MatrixCursor.addRow copies the
        // values into the cursor when it is called, so overwriting keyRow[0] afterwards leaves
        // rows already added unchanged.
        Object[] keyRow = new Object[1];
        // While an external display is connected, seven keys are hidden together. They are the
        // power saving row, the five power-mode option rows that queryRawData places under the
        // power saving screen, and adaptive power saving.
        if (DesktopModeUtils.isExternalDisplayConnected(getContext())) {
            keyRow[0] = getContext().getString(R.string.key_battery_main_saving_power_mode);
            matrixCursor.addRow(keyRow);
            keyRow[0] = getContext().getString(R.string.key_power_mode_limit_apps_and_home_screen);
            matrixCursor.addRow(keyRow);
            keyRow[0] = getContext().getString(R.string.key_power_mode_always_on_display);
            matrixCursor.addRow(keyRow);
            keyRow[0] = getContext().getString(R.string.key_power_mode_cpu_limit);
            matrixCursor.addRow(keyRow);
            keyRow[0] = getContext().getString(R.string.key_power_mode_brightness);
            matrixCursor.addRow(keyRow);
            keyRow[0] = getContext().getString(R.string.key_power_mode_5g);
            matrixCursor.addRow(keyRow);
            keyRow[0] = getContext().getString(R.string.key_adaptive_power_saving);
            matrixCursor.addRow(keyRow);
        }
        // queryRawData adds the percentage switch row only when its feature property is on. Here
        // the same key is hidden when the percentage is not visible, so both checks must pass for
        // the row to be searchable.
        if (!BatterySettingUtils.isBatteryPercentVisible(getContext())) {
            keyRow[0] = getContext().getString(R.string.key_battery_main_percentage_switch);
            matrixCursor.addRow(keyRow);
        }
        // Repair mode is hidden by a literal key whenever the mode is not enabled. This is
        // separate from the isPritaRenSupported check that decides whether the row exists at
        // all.
        if (!PritaRenUtils.isPritaRenEnabled(getContext())) {
            keyRow[0] = "title_repair_mode";
            matrixCursor.addRow(keyRow);
        }
        // The diagnostics literal key is hidden when the package named here is not installed. A
        // new PkgUid is built for the check on every call.
        if (!SmUtils.isPackageInstalled(getContext(), new PkgUid("com.samsung.android.voc"))) {
            keyRow[0] = "title_diagnostics";
            matrixCursor.addRow(keyRow);
        }
        return matrixCursor;
    }

    /**
     * Adds entries in a fixed order, each as a fresh 16-slot array, and any slot left unset stays
     * null. Several rows are gated on feature properties, helper checks or installed packages. The
     * first row anchors the dashboard, and later rows name their parent screen through slots 6 and
     * 7.
     */
    @Override
    public final MatrixCursor queryRawData() {
        MatrixCursor matrixCursor = new MatrixCursor(SearchIndexColumns.RAW_COLUMNS);
        // Row indices: 1 title res id, 5 keywords, 6 screen title, 7 parent class, 8 icon,
        // 9 intent action, 10 target package, 11 target class, 12 key
        Object[] row = new Object[16];
        // appName is used twice in this row: as the first keyword and as the screen title in slot
        // 6.
        String appName = getContext().getString(R.string.app_name_from_settings);
        // Slot 1 stores the string resource id written as decimal text, not the resolved title.
        // For example, an id of 2131886080 is stored as "2131886080". Every row below follows the
        // same pattern.
        row[1] = String.valueOf(R.string.app_name_from_settings);
        row[12] = "title_device_care";
        // TextUtils.join puts a comma between the four resolved strings, so "A", "B", "C", "D"
        // become the one value "A,B,C,D" in slot 5.
        row[5] = TextUtils.join(",", new String[]{appName, getContext().getString(R.string.scoreboard_fix_now_btn), getContext().getString(R.string.clean_now_size_zero), getContext().getString(R.string.app_name_for_setting_search)});
        row[9] = "com.samsung.android.sm.ACTION_DASHBOARD";
        // Every in-app row uses this one configured package name as its target package. It is read
        // once here and reused all the way down.
        String packageName = AlreToConfig.configPackageName;
        row[10] = packageName;
        row[11] = ScoreBoardActivity.class.getName();
        row[6] = appName;
        row[7] = ScoreBoardActivity.class.getName();
        // Only this first row sets an icon; every later row leaves slot 8 null.
        row[8] = R.drawable.ic_menu_setting_welratia;
        matrixCursor.addRow(row);
        // This reads the same resource as appName. It becomes the parent screen title for the
        // dashboard-level rows that follow.
        String welraTiaTitle = getContext().getString(R.string.app_name_from_settings);
        // A new array is needed for each row. Reusing the old one would carry slots such as the
        // icon, keywords or parent class from the previous row into the next.
        row = new Object[16];
        row[1] = String.valueOf(R.string.title_battery);
        row[12] = getContext().getString(R.string.key_dashboard_battery);
        // These keywords are fixed escaped literals rather than resources, so they stay the same
        // whatever the locale.
        row[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
        row[9] = "com.samsung.android.sm.ACTION_BATTERY";
        row[10] = packageName;
        row[11] = BatteryActivity.class.getName();
        row[6] = welraTiaTitle;
        row[7] = ScoreBoardActivity.class.getName();
        matrixCursor.addRow(row);
        // The storage row is left out when the secure-phone property is on. The diagnostics row
        // further down depends on the same property.
        if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.title_storage);
            row[12] = getContext().getString(R.string.key_dashboard_storage);
            row[5] = TextUtils.join(",", new String[]{"\uc800\uc7a5\uc18c", "\uc6a9\ub7c9"});
            row[9] = "com.samsung.android.sm.ACTION_STORAGE";
            row[10] = packageName;
            row[6] = welraTiaTitle;
            matrixCursor.addRow(row);
        }
        row = new Object[16];
        row[1] = String.valueOf(R.string.title_ram);
        row[12] = getContext().getString(R.string.key_dashboard_memory);
        row[5] = TextUtils.join(",", new String[]{"\uba54\ubaa8\ub9ac"});
        row[9] = "com.samsung.android.sm.ACTION_RAM";
        row[10] = packageName;
        row[11] = RamActivity2.class.getName();
        row[6] = welraTiaTitle;
        row[7] = ScoreBoardActivity.class.getName();
        matrixCursor.addRow(row);
        // With the removal property on, this row is skipped, and so are the device protection rows
        // further down, which check the same property.
        if (!DcFeatureConfig.isPropertyEnabled("security.remove")) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.title_security);
            row[12] = getContext().getString(R.string.key_dashboard_app_protection);
            // The keywords mix two resolved strings, one for phone wording and one for tablet
            // wording, with four fixed escaped phrases that do not follow the locale.
            row[5] = TextUtils.join(",", new String[]{getContext().getString(R.string.security_check_device_security_phone), getContext().getString(R.string.security_check_device_security_tablet), "\ud734\ub300\ud3f0 \uac80\uc0ac", "\ubc14\uc774\ub7ec\uc2a4 \uac80\uc0ac", "\ud578\ub4dc\ud3f0 \uac80\uc0ac", "\ud734\ub300\uc804\ud654 \uac80\uc0ac"});
            row[9] = "com.samsung.android.sm.ACTION_SECURITY";
            row[10] = packageName;
            row[11] = SecurityActivity.class.getName();
            row[6] = welraTiaTitle;
            row[7] = ScoreBoardActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // This row needs both the property and the external package to be installed. Its action,
        // package, class and parent all point into that package instead of packageName.
        if (DcFeatureConfig.isPropertyEnabled("ind.uds") && SmUtils.isPackageInstalled(getContext(), new PkgUid("com.samsung.android.uds"))) {
            String dataUsageTitle = getContext().getString(R.string.title_datausage);
            row = new Object[16];
            row[1] = String.valueOf(R.string.title_datausage);
            row[12] = getContext().getString(R.string.key_dashboard_uds);
            // Slot 5 here is the plain resolved title, with no join, so it acts as a single
            // keyword.
            row[5] = dataUsageTitle;
            row[9] = "com.samsung.android.uds.SHOW_UDS_ACTIVITY";
            row[10] = "com.samsung.android.uds";
            row[11] = "com.samsung.android.uds.ui.uds.UDSActivity";
            row[6] = welraTiaTitle;
            row[7] = "com.samsung.android.uds.ui.uds.UDSActivity";
            matrixCursor.addRow(row);
        }
        // Care report is added on every device. Its own activity is both the target and the
        // parent, with the app title as screen title.
        String careReportTitle = getContext().getString(R.string.care_report_title);
        row = new Object[16];
        row[1] = String.valueOf(R.string.care_report_title);
        row[12] = "title_care_report";
        row[5] = careReportTitle;
        row[9] = "com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY";
        row[10] = packageName;
        row[11] = CareReportActivity.class.getName();
        row[6] = welraTiaTitle;
        row[7] = CareReportActivity.class.getName();
        matrixCursor.addRow(row);
        // Diagnostics opens the dashboard rather than a screen of its own. queryNonIndexableKeys
        // separately hides a literal diagnostics key when a package is missing.
        if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
            String diagnosticsTitle = getContext().getString(R.string.title_diagnostics);
            row = new Object[16];
            row[1] = String.valueOf(R.string.title_diagnostics);
            row[12] = getContext().getString(R.string.key_dashboard_diagnostics);
            row[5] = diagnosticsTitle;
            row[9] = "com.samsung.android.sm.ACTION_DASHBOARD";
            row[10] = packageName;
            row[11] = ScoreBoardActivity.class.getName();
            row[6] = welraTiaTitle;
            row[7] = ScoreBoardActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Support decides whether the repair mode row is added at all. The enabled check in
        // queryNonIndexableKeys hides a literal key, while this row's own slot 12 key comes from a
        // resource.
        if (PritaRenUtils.isPritaRenSupported(getContext())) {
            String pritaRenTitle = getContext().getString(R.string.title_repair_mode);
            row = new Object[16];
            row[1] = String.valueOf(R.string.title_repair_mode);
            row[12] = getContext().getString(R.string.key_dashboard_maintenance_mode);
            row[5] = pritaRenTitle;
            row[9] = "com.samsung.android.sm.ACTION_DASHBOARD";
            row[10] = packageName;
            row[11] = ScoreBoardActivity.class.getName();
            row[6] = welraTiaTitle;
            row[7] = ScoreBoardActivity.class.getName();
            matrixCursor.addRow(row);
        }
        String batteryTitle = getContext().getString(R.string.title_battery);
        String powerSavingTitle = getContext().getString(R.string.power_saving);
        // useDetailSettings sets the action and class only for the five power-mode option rows
        // further down. At or above the version check they open PowerModeDetailSettingsActivity;
        // below it, PowerModeSettingsActivity. The power saving row right after always uses the
        // plain settings action and class.
        boolean useDetailSettings = SupportUtils.isVersionAtLeast170500();
        String powerModeAction = useDetailSettings ? "com.samsung.android.sm.ACTION_POWER_MODE_DETAIL_SETTINGS" : "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
        String powerModeClass;
        if (useDetailSettings) {
            powerModeClass = PowerModeDetailSettingsActivity.class.getName();
        } else {
            powerModeClass = PowerModeSettingsActivity.class.getName();
        }
        // The power saving row sits under the battery screen. Its key is one of those
        // queryNonIndexableKeys hides while an external display is connected.
        row = new Object[16];
        row[1] = String.valueOf(R.string.power_saving);
        row[12] = getContext().getString(R.string.key_battery_main_saving_power_mode);
        row[5] = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825", "\uc808\uc57d"});
        row[9] = "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
        row[10] = packageName;
        row[11] = PowerModeSettingsActivity.class.getName();
        row[6] = batteryTitle;
        row[7] = BatteryActivity.class.getName();
        matrixCursor.addRow(row);
        // Protect battery is added only when JalviBexHelper reports enabled, and it opens the main
        // battery screen rather than a detail screen.
        if (JalviBexHelper.isEnabled()) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.protect_battery);
            row[12] = getContext().getString(R.string.key_battery_main_protect_battery);
            row[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\ubc27\ub370\ub9ac \ubcf4\ud638", "\ubc27\ub300\ub9ac \ubcf4\ud638"});
            row[9] = "com.samsung.android.sm.ACTION_BATTERY";
            row[10] = packageName;
            row[11] = BatteryActivity.class.getName();
            row[6] = batteryTitle;
            row[7] = BatteryActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Added only when this property is on. Even then, queryNonIndexableKeys hides the same key
        // whenever the battery percentage is not visible.
        if (DcFeatureConfig.isPropertyEnabled("support.show.battery.percent")) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.battery_settings_percentage_switch);
            row[12] = getContext().getString(R.string.key_battery_main_percentage_switch);
            row[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
            row[9] = "com.samsung.android.sm.ACTION_BATTERY";
            row[10] = packageName;
            row[11] = BatteryActivity.class.getName();
            row[6] = batteryTitle;
            row[7] = BatteryActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Adaptive power saving sits one level below battery: its parent is the power saving
        // screen, named by powerSavingTitle and PowerModeSettingsActivity.
        if (DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.battery_mode_adaptive_power_saving_title);
            row[12] = getContext().getString(R.string.key_adaptive_power_saving);
            row[5] = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825", "\uc808\uc57d"});
            row[9] = "com.samsung.android.sm.ACTION_ADAPTIVE_POWER_SAVING";
            row[10] = packageName;
            row[11] = AdaptivePowerSavingActivity.class.getName();
            row[6] = powerSavingTitle;
            row[7] = PowerModeSettingsActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // The sparse array maps int keys to helper objects built on this context. Of the twelve
        // keys put here, only 0 through 4 are read back below.
        Context context = getContext();
        // The SparseArray uses a raw type, so get returns Object, and each lookup below casts the
        // result to PowerModeSetting.
        SparseArray sparseArray = new SparseArray();
        // Put order does not matter, because SparseArray keeps entries sorted by key and lookups
        // are by number only.
        sparseArray.put(8, new ClearDataActionMode(context, 0));
        sparseArray.put(1, new BrightnessSetting(context));
        sparseArray.put(2, new AodSetting(context));
        sparseArray.put(3, new AppStateCollector(context));
        sparseArray.put(5, new ClearDataActionMode(context, 1));
        sparseArray.put(6, new PowerModeRefreshRate(context));
        sparseArray.put(7, new ClearDataAction7(context));
        sparseArray.put(4, new ClearDataAction4(context));
        sparseArray.put(12, new PowerModeEbsSetting(context));
        sparseArray.put(0, new AccessibilitySetting(context));
        sparseArray.put(10, new ScreenTimeOutPowerMode(context));
        sparseArray.put(11, new DarkModeSetting(context));
        // The array is passed to ValueUtils.putHelpers before any lookup, so the reads below see
        // its contents as they stand after that call.
        ValueUtils.putHelpers(context, sparseArray, 14, context, 15);
        // Each lookup checks that the key is present first. A missing key gives null, and the row
        // is skipped. A present value that is not a PowerModeSetting makes the cast throw
        // ClassCastException.
        PowerModeSetting limitAppsConfig = sparseArray.indexOfKey(4) >= 0 ? (PowerModeSetting) sparseArray.get(4) : null;
        // This row is gated by the entry under key 4, which was put as a ClearDataAction4. It
        // shares powerModeAction and powerModeClass with the other four option rows and has one
        // fixed escaped keyword.
        if (limitAppsConfig != null ? limitAppsConfig.isEnabledByDevice() : false) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.limit_apps_and_home_screen);
            row[12] = getContext().getString(R.string.key_power_mode_limit_apps_and_home_screen);
            row[5] = TextUtils.join(",", new String[]{"\ucd08\uc808\uc804"});
            row[9] = powerModeAction;
            row[10] = packageName;
            row[11] = powerModeClass;
            row[6] = powerSavingTitle;
            row[7] = PowerModeSettingsActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // The gate here is key 2, put above as an AodSetting. The row's title and key come from
        // the always-on display resources.
        PowerModeSetting aodConfig = sparseArray.indexOfKey(2) >= 0 ? (PowerModeSetting) sparseArray.get(2) : null;
        if (aodConfig != null ? aodConfig.isEnabledByDevice() : false) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.battery_mode_dialog_aod_title);
            row[12] = getContext().getString(R.string.key_power_mode_always_on_display);
            row[5] = TextUtils.join(",", new String[]{"AOD \ub044\uae30"});
            row[9] = powerModeAction;
            row[10] = packageName;
            row[11] = powerModeClass;
            row[6] = powerSavingTitle;
            row[7] = PowerModeSettingsActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // The gate is whatever sits under key 1, put above as a BrightnessSetting, while the title
        // and key come from the CPU limit resources. Rows depend on key numbers alone, so moving a
        // helper to another key changes which row it gates.
        PowerModeSetting cpuLimitConfig = sparseArray.indexOfKey(1) >= 0 ? (PowerModeSetting) sparseArray.get(1) : null;
        if (cpuLimitConfig != null ? cpuLimitConfig.isEnabledByDevice() : false) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.battery_mode_dialog_limit_cpu_title);
            row[12] = getContext().getString(R.string.key_power_mode_cpu_limit);
            row[9] = powerModeAction;
            row[10] = packageName;
            row[11] = powerModeClass;
            row[6] = powerSavingTitle;
            row[7] = PowerModeSettingsActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Key 0 holds the AccessibilitySetting put above, and this row carries the brightness
        // title and key. Like the CPU row, it sets no keywords.
        PowerModeSetting brightnessConfig = sparseArray.indexOfKey(0) >= 0 ? (PowerModeSetting) sparseArray.get(0) : null;
        if (brightnessConfig != null ? brightnessConfig.isEnabledByDevice() : false) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.battery_mode_dialog_brightness_title);
            row[12] = getContext().getString(R.string.key_power_mode_brightness);
            row[9] = powerModeAction;
            row[10] = packageName;
            row[11] = powerModeClass;
            row[6] = powerSavingTitle;
            row[7] = PowerModeSettingsActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Key 3 holds the AppStateCollector put above, and this row carries the 5G title and key.
        // All five option rows gated on the array share the same parent screen and title.
        PowerModeSetting network5gConfig = sparseArray.indexOfKey(3) >= 0 ? (PowerModeSetting) sparseArray.get(3) : null;
        if (network5gConfig != null ? network5gConfig.isEnabledByDevice() : false) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.battery_mode_turn_off_5g_network);
            row[12] = getContext().getString(R.string.key_power_mode_5g);
            row[9] = powerModeAction;
            row[10] = packageName;
            row[11] = powerModeClass;
            row[6] = powerSavingTitle;
            row[7] = PowerModeSettingsActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Power share opens PririDexDetailActivity through its own action and sits under the
        // battery screen with battery keywords.
        if (DcFeatureConfig.isPropertyEnabled("power.share.wirless")) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.power_share_title);
            row[12] = getContext().getString(R.string.key_battery_main_wireless_power_share);
            row[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
            row[9] = "com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY";
            row[10] = packageName;
            row[11] = PririDexDetailActivity.class.getName();
            row[6] = batteryTitle;
            row[7] = BatteryActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Background usage limits is always added. Its title, read just after, is the parent title
        // for the sleep-related rows and adaptive battery below.
        row = new Object[16];
        row[1] = String.valueOf(R.string.battery_settings_background_usage_limits_title);
        row[12] = getContext().getString(R.string.key_battery_main_app_power_management);
        row[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        row[10] = packageName;
        row[11] = AppPowerManagementActivity.class.getName();
        row[6] = batteryTitle;
        row[7] = BatteryActivity.class.getName();
        matrixCursor.addRow(row);
        String backgroundLimitsTitle = getContext().getString(R.string.battery_settings_background_usage_limits_title);
        row = new Object[16];
        row[1] = String.valueOf(R.string.battery_settings_app_power_management);
        row[12] = getContext().getString(R.string.key_put_unused_apps_to_sleep);
        row[5] = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825"});
        row[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        row[10] = packageName;
        row[11] = AppPowerManagementActivity.class.getName();
        row[6] = backgroundLimitsTitle;
        row[7] = AppPowerManagementActivity.class.getName();
        matrixCursor.addRow(row);
        row = new Object[16];
        row[1] = String.valueOf(R.string.battery_settings_sleeping_apps);
        // The sleeping, deep sleeping and never sleeping rows use literal slot 12 keys rather than
        // resource strings. All three open the same app power management activity.
        row[12] = "sleeping_apps_list";
        row[5] = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825"});
        row[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        row[10] = packageName;
        row[11] = AppPowerManagementActivity.class.getName();
        row[6] = backgroundLimitsTitle;
        row[7] = AppPowerManagementActivity.class.getName();
        matrixCursor.addRow(row);
        // Deep sleeping is added only when manual deep sleep is supported, and the log line
        // records each time the row is added.
        if (AppPowerUtils.supportManualDeepSleep()) {
            Log.i("DC.SettingSearchProvider", "added deep sleeping!!!");
            row = new Object[16];
            row[1] = String.valueOf(R.string.deep_sleeping_apps_title);
            row[12] = "deep_sleeping_apps_list";
            row[5] = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825"});
            row[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
            row[10] = packageName;
            row[11] = AppPowerManagementActivity.class.getName();
            row[6] = backgroundLimitsTitle;
            row[7] = AppPowerManagementActivity.class.getName();
            matrixCursor.addRow(row);
        }
        row = new Object[16];
        row[1] = String.valueOf(R.string.battery_settings_never_sleeping_apps_title);
        row[12] = "never_sleeping_apps_list";
        row[5] = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825"});
        row[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        row[10] = packageName;
        row[11] = AppPowerManagementActivity.class.getName();
        row[6] = backgroundLimitsTitle;
        row[7] = AppPowerManagementActivity.class.getName();
        matrixCursor.addRow(row);
        // Adaptive battery opens its own menu activity but names AppPowerManagementActivity as
        // parent, which places it under background usage limits.
        row = new Object[16];
        row[1] = String.valueOf(R.string.battery_adaptive_battery_title);
        row[12] = getContext().getString(R.string.key_adaptive_battery);
        row[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
        row[9] = "com.samsung.android.sm.ACTION_START_ADAPTIVE_BATTERY_MENU";
        row[10] = packageName;
        row[11] = AdaptiveBatteryMenuActivity.class.getName();
        row[6] = backgroundLimitsTitle;
        row[7] = AppPowerManagementActivity.class.getName();
        matrixCursor.addRow(row);
        // Charging settings sits under battery. Its title, read next, is the parent title for the
        // charging rows that follow.
        row = new Object[16];
        row[1] = String.valueOf(R.string.battery_settings_charging_settings);
        row[12] = getContext().getString(R.string.key_battery_main_charging_settings);
        row[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
        row[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
        row[10] = packageName;
        row[11] = BatteryAdvancedMenuActivity.class.getName();
        row[6] = batteryTitle;
        row[7] = BatteryActivity.class.getName();
        matrixCursor.addRow(row);
        String chargingSettingsTitle = getContext().getString(R.string.battery_settings_charging_settings);
        // Fast cable and super fast cable charging are checked separately, so a device that
        // supports both gets both rows. Each row opens the advanced menu with the same keywords.
        if (BatterySettingUtils.isFastCableChargingSupported()) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.fast_charging);
            row[12] = getContext().getString(R.string.key_battery_charging_menu_fast_cable_charge);
            row[5] = TextUtils.join(",", new String[]{"\ube60\ub978 \ucda9\uc804", "\uae09\uc18d \ucda9\uc804", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\ubc30\ud130\ub9ac"});
            row[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
            row[10] = packageName;
            row[11] = BatteryAdvancedMenuActivity.class.getName();
            row[6] = chargingSettingsTitle;
            row[7] = BatteryAdvancedMenuActivity.class.getName();
            matrixCursor.addRow(row);
        }
        if (BatterySettingUtils.isSuperFastCableSupported()) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.super_fast_cable_charging);
            row[12] = getContext().getString(R.string.key_battery_charging_menu_super_fast_cable_charge);
            row[5] = TextUtils.join(",", new String[]{"\ube60\ub978 \ucda9\uc804", "\uae09\uc18d \ucda9\uc804", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\ubc30\ud130\ub9ac"});
            row[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
            row[10] = packageName;
            row[11] = BatteryAdvancedMenuActivity.class.getName();
            row[6] = chargingSettingsTitle;
            row[7] = BatteryAdvancedMenuActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Fast wireless charging opens its own activity but keeps the advanced menu as its parent,
        // and it sets no keywords.
        if (BatterySettingUtils.isFastWirelessChargingSupported()) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.fast_wireless_charging);
            row[12] = getContext().getString(R.string.key_battery_charging_menu_fast_wireless_charge);
            row[9] = "com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING";
            row[10] = packageName;
            row[11] = FastWirelessActivity.class.getName();
            row[6] = chargingSettingsTitle;
            row[7] = BatteryAdvancedMenuActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // The charging information switch is added only when ChargingInfoUtils reports charging
        // info as always available for this context.
        if (ChargingInfoUtils.isChargingInfoAlwaysAvailable(getContext())) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.battery_settings_charging_info_switch);
            row[12] = getContext().getString(R.string.key_battery_main_aod_charging_information_switch);
            row[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
            row[10] = packageName;
            row[11] = BatteryAdvancedMenuActivity.class.getName();
            row[6] = chargingSettingsTitle;
            row[7] = BatteryAdvancedMenuActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // The running apps and excluded apps rows are always added under the RAM screen, using
        // literal keys and no keywords.
        String ramTitle = getContext().getString(R.string.title_ram);
        row = new Object[16];
        row[1] = String.valueOf(R.string.ram_running_apps);
        row[12] = "key_resident_apps";
        row[9] = "com.samsung.android.sm.ACTION_RAM";
        row[10] = packageName;
        row[11] = RamActivity2.class.getName();
        row[6] = ramTitle;
        row[7] = RamActivity2.class.getName();
        matrixCursor.addRow(row);
        row = new Object[16];
        row[1] = String.valueOf(R.string.apps_to_exclude_from_cleaning);
        row[12] = "key_excluded_app";
        row[9] = "com.samsung.android.sm.ACTION_RAM";
        row[10] = packageName;
        row[11] = RamActivity2.class.getName();
        row[6] = ramTitle;
        row[7] = RamActivity2.class.getName();
        matrixCursor.addRow(row);
        // RAM plus is gated only on the size list being non-null, so an empty list still adds the
        // row.
        if (PrisaVelUtils.getPrisaVelSizeList(getContext()) != null) {
            row = new Object[16];
            row[1] = String.valueOf(R.string.ram_plus);
            row[12] = "key_ram_plus";
            row[9] = "com.samsung.android.sm.ACTION_RAM";
            row[10] = packageName;
            row[11] = RamActivity2.class.getName();
            row[6] = ramTitle;
            row[7] = RamActivity2.class.getName();
            matrixCursor.addRow(row);
        }
        // The same text as appName and welraTiaTitle above, read from the resource again.
        String melvoTiaScreenTitle = getContext().getString(R.string.app_name_from_settings);
        row = new Object[16];
        row[1] = String.valueOf(R.string.title_auto_care);
        row[12] = "title_auto_care";
        row[9] = "com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY";
        row[10] = packageName;
        row[11] = MelvoTiaActivity.class.getName();
        row[6] = melvoTiaScreenTitle;
        row[7] = MelvoTiaActivity.class.getName();
        matrixCursor.addRow(row);
        // Device protection needs the removal property off and dual auto scan support. When both
        // hold, three rows are added that share one action, package and class.
        if (!DcFeatureConfig.isPropertyEnabled("security.remove") && SecurityUtils.isDualAutoScanSupported(getContext())) {
            String securityTitle = getContext().getString(R.string.title_security);
            String name = DeviceProtectionSettingsActivity.class.getName();
            String protectionAction;
            String protectionPackage;
            // When the separate device security package is installed, all three rows target its
            // settings activity inside that package. Otherwise they use the in-app action and
            // DeviceProtectionSettingsActivity with packageName.
            if (SecurityUtils.isDeviceSecurityInstalled(getContext())) {
                protectionAction = "com.samsung.android.sm.devicesecurity.USE_DEVICE_PROTECTION";
                protectionPackage = "com.samsung.android.sm.devicesecurity";
                name = "com.samsung.android.sm.devicesecurity.ui.SettingsActivity";
            } else {
                protectionAction = "com.samsung.android.sm.USE_DEVICE_PROTECTION";
                protectionPackage = packageName;
            }
            row = new Object[16];
            row[1] = String.valueOf(R.string.use_device_protection);
            row[12] = "use_device_protection";
            row[9] = protectionAction;
            row[10] = protectionPackage;
            row[11] = name;
            row[6] = securityTitle;
            row[7] = SecurityActivity.class.getName();
            matrixCursor.addRow(row);
            // Both auto scan rows take the device protection title and the chosen class as their
            // parent, placing them one level under the first row.
            String deviceProtectionTitle = getContext().getString(R.string.use_device_protection);
            row = new Object[16];
            row[1] = String.valueOf(R.string.security_auto_scan_for_installed_apps);
            row[12] = "key_auto_scan_apps_per_day";
            row[9] = protectionAction;
            row[10] = protectionPackage;
            row[11] = name;
            row[6] = deviceProtectionTitle;
            row[7] = name;
            matrixCursor.addRow(row);
            row = new Object[16];
            row[1] = String.valueOf(R.string.security_auto_scan_for_installing_apps);
            row[12] = "key_auto_scan_installing_apps";
            row[9] = protectionAction;
            row[10] = protectionPackage;
            row[11] = name;
            row[6] = deviceProtectionTitle;
            row[7] = name;
            matrixCursor.addRow(row);
        }
        // This reads the same app title resource again; it serves as keyword and screen title for
        // the performance and processing rows below.
        String appScreenTitle = getContext().getString(R.string.app_name_from_settings);
        // Performance optimization adds three rows. The first is the entry in the advanced menu;
        // the other two are mode options with literal keys, placed under the performance
        // optimization screen.
        if (PerformanceOptimization.isSupported()) {
            String performanceTitle = getContext().getString(R.string.performance_optimization);
            row = new Object[16];
            row[1] = String.valueOf(R.string.performance_optimization);
            row[12] = getContext().getString(R.string.key_battery_advanced_menu_performance_opt_mode);
            row[5] = appScreenTitle;
            row[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
            row[10] = packageName;
            row[11] = BatteryAdvancedMenuActivity.class.getName();
            row[6] = appScreenTitle;
            row[7] = BatteryAdvancedMenuActivity.class.getName();
            matrixCursor.addRow(row);
            row = new Object[16];
            row[1] = String.valueOf(R.string.performance_optimization_option_comfort);
            row[12] = "key_performance_mode_light";
            row[9] = "com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION";
            row[10] = packageName;
            row[11] = PerformanceOptimizationActivity.class.getName();
            row[6] = performanceTitle;
            row[7] = PerformanceOptimizationActivity.class.getName();
            matrixCursor.addRow(row);
            row = new Object[16];
            row[1] = String.valueOf(R.string.performance_optimization_option_standard);
            row[12] = "key_performance_mode_standard";
            row[9] = "com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION";
            row[10] = packageName;
            row[11] = PerformanceOptimizationActivity.class.getName();
            row[6] = performanceTitle;
            row[7] = PerformanceOptimizationActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // Processing speed and enhanced CPU exclude each other. Enhanced CPU is checked only when
        // processing speed is unsupported, so at most one of the two rows is added.
        if (ProcessingSpeedManager.isFeatureSupported()) {
            row = new Object[16];
            // As in every other row, slot 1 gets the resource id as text. The resolved string is
            // used only as the first keyword.
            String processingSpeedTitle = String.valueOf(R.string.processing_speed);
            row[1] = processingSpeedTitle;
            row[12] = getContext().getString(R.string.key_battery_advanced_menu_processing_speed);
            row[5] = TextUtils.join(",", new String[]{getContext().getString(R.string.processing_speed), "\uace0\uc131\ub2a5"});
            row[9] = "com.samsung.android.sm.ACTION_ENHANCED_PROCESSING";
            row[10] = packageName;
            row[11] = EnhancedProcessingActivity.class.getName();
            row[6] = appScreenTitle;
            row[7] = ScoreBoardActivity.class.getName();
            matrixCursor.addRow(row);
        }
        if (!ProcessingSpeedManager.isFeatureSupported() && EnhancedCpuManager.isFeatureSupported()) {
            row = new Object[16];
            String enhancedCpuTitle = String.valueOf(R.string.enhanced_cpu_title);
            row[1] = enhancedCpuTitle;
            row[12] = getContext().getString(R.string.key_battery_advanced_menu_enhanced_cpu);
            row[5] = TextUtils.join(",", new String[]{getContext().getString(R.string.enhanced_cpu_title), "\uace0\uc131\ub2a5"});
            // Enhanced CPU opens the dashboard, with the dashboard as parent. The processing speed
            // row instead opens EnhancedProcessingActivity.
            row[9] = "com.samsung.android.sm.ACTION_DASHBOARD";
            row[10] = packageName;
            row[11] = ScoreBoardActivity.class.getName();
            row[6] = appScreenTitle;
            row[7] = ScoreBoardActivity.class.getName();
            matrixCursor.addRow(row);
        }
        // No row is ever removed. Fourteen rows are added without any condition, so the cursor
        // always holds at least 14 rows, plus one for each gated entry whose check passed.
        return matrixCursor;
    }

    /**
     * Each row pairs a parent class and title with a child class and title. There are two pairs:
     * the dashboard over the automation screen, and battery over background usage limits. Titles
     * are resolved on each call, so they follow the current locale.
     */
    @Override
    public final MatrixCursor querySiteMapPairs() {
        MatrixCursor matrixCursor = new MatrixCursor(SearchIndexColumns.SITE_MAP_COLUMNS);
        matrixCursor.addRow(new Object[]{ScoreBoardActivity.class.getName(), getContext().getString(R.string.app_name_from_settings), AdvancedSettingsActivity.class.getName(), getContext().getString(R.string.automation_title)});
        matrixCursor.addRow(new Object[]{BatteryActivity.class.getName(), getContext().getString(R.string.title_battery), AppPowerManagementActivity.class.getName(), getContext().getString(R.string.battery_settings_background_usage_limits_title)});
        return matrixCursor;
    }

    /**
     * Returns true without any setup, because every query method reads what it needs through
     * getContext() when it is called.
     */
    @Override
    public final boolean onCreate() {
        return true;
    }
}
