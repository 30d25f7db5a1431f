/*
 * Builds the search data for a settings search framework as three cursors: keys of features to
 * hide, searchable rows for the dashboard, settings, RAM, auto care, security and performance
 * screens, and parent-to-child suggestion links. Each query method creates a fresh MatrixCursor
 * with a column set from SearchColumns and adds rows only when checks pass, such as system
 * properties, installed packages, stored flags and hardware support. The only state the methods
 * share is the provider Context from getContext(), read on every call, so results follow the
 * current device setup and no call order is needed. getVersionKey combines the app version code
 * with the default locale.
 */
package com.samsung.android.sm.external.externalsetting;

import android.content.ContentResolver;
import android.content.Context;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.melvotia.ui.MelvoTiaActivity;
import com.samsung.android.sm.melvotia.ui.AutoRestartActivity;
import com.samsung.android.sm.battery.ui.setting.EnhancedProcessingActivity;
import com.samsung.android.sm.battery.ui.setting.PerformanceOptimizationActivity;
import com.samsung.android.sm.carereport.ui.CareReportActivity;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.ui.RamActivity2;
import com.samsung.android.sm.score.ui.BlockAppWithExcessiveActivity;
import com.samsung.android.sm.score.ui.ScoreBoardActivity;
import com.samsung.android.sm.score.ui.SettingsActivity;
import com.samsung.android.sm.security.ui.DeviceProtectionSettingsActivity;
import com.samsung.android.sm.security.ui.SecurityActivity;

import app.analytics.util.AppIconManager;
import app.analytics.util.AppUtils;
import app.util.AppManagerUtils;
import app.format.FormatUtils;
import app.dump.AppContextHelper;
import app.dump.EnhancePerformanceHelper;
import app.pritaren.PritaRenUtils;
import softwareupdate.SoftwareUpdateChecker;
import protection.DeviceProtectionChecker;
import prisavel.JalriLorChecker;
import prefs.PreferenceWriter;
import performance.LowHeatModeSupport;
import app.dashboard3.DashboardUtils;
import app.compat.DcFeatureConfig;
import hqm.HqmPackageProvider;
import search.SearchColumns;
import search.BaseSearchProvider;

import java.util.Locale;
import java.util.Random;

/**
 * Holds no fields except the log tag. Every query rebuilds its rows from scratch, so a change in a
 * feature check or in the locale shows up on the next call.
 */
public class SettingsWelratiaSearchProvider extends BaseSearchProvider {
    /**
     * Used only by the log line in getVersionKey.
     */
    private static final String TAG = "DC.SettingSearchProvider";

    /**
     * Returns a one-column cursor with one key per feature that fails its check: three checks, so
     * zero to three rows. When every check passes, the cursor is empty rather than null. The
     * single row array is reused because MatrixCursor.addRow copies the values in, so overwriting
     * row[0] later leaves earlier rows unchanged.
     */
    @Override
    public final MatrixCursor getUnavailableFeatures() {
        MatrixCursor cursor = new MatrixCursor(SearchColumns.NON_INDEXABLE_KEYS_COLUMNS);
        Object[] row = new Object[1];
        // This checks availability, while the dashboard row at the repair-mode step checks
        // isPritaRenEnabled. The two conditions are separate and need not agree.
        if (!PritaRenUtils.isPritaRenSupported(getContext())) {
            row[0] = "title_repair_mode";
            cursor.addRow(row);
        }
        // Uses the same check as the software update row in getDashboardSearchRows, so that key is
        // hidden here exactly when the row is left out there.
        if (!SoftwareUpdateChecker.isSoftwareUpdateAvailable(getContext())) {
            row[0] = "title_swupdate";
            cursor.addRow(row);
        }
        // The diagnostics dashboard row also needs this package, but it additionally requires
        // dc.secure.phone to be off. With that property on and the package installed, the key is
        // not hidden here and the row is not added there.
        if (!AppUtils.isPackageInstalled(getContext(), new PkgUid("com.samsung.android.voc"))) {
            row[0] = "title_diagnostics";
            cursor.addRow(row);
        }
        return cursor;
    }

    /**
     * Each row has sixteen fields in a fixed order. The second is the title, either a resource id
     * turned into a string or resolved text. The sixth holds comma-joined keywords or null, and
     * the seventh and eighth give the parent title and parent class. The ninth is an icon, the
     * tenth an intent action, the eleventh the target package, the twelfth the target class and
     * the thirteenth the entry key. The last three fields are always null. Order of addRow calls
     * is the row order in the cursor.
     */
    @Override
    public final MatrixCursor getDashboardSearchRows() {
        MatrixCursor cursor = new MatrixCursor(SearchColumns.RAW_COLUMNS);
        // Top-level entry and the only row with an icon. Its title is the app_name resource id as
        // a decimal string. Its keywords join four resolved strings with commas, giving "A,B,C,A"
        // because the app name appears first and last.
        cursor.addRow(new Object[]{
                null,
                String.valueOf(R.string.app_name),
                null,
                null,
                null,
                TextUtils.join(",", new String[]{getContext().getString(R.string.app_name),
                        getContext().getString(R.string.scoreboard_fix_now_btn), getContext().getString(R.string.clean_now_size_zero),
                        getContext().getString(R.string.app_name)}),
                getContext().getString(R.string.app_name),
                ScoreBoardActivity.class.getName(),
                R.drawable.ic_settings_icon_device_care,
                "com.samsung.android.sm.ACTION_DASHBOARD",
                HqmPackageProvider.PACKAGE_NAME,
                ScoreBoardActivity.class.getName(),
                "top_level_device_care",
                null,
                null,
                null
        });
        // Storage is left out when the dc.secure.phone property is enabled. Its keywords are fixed
        // literals, not resources, so they stay the same in every locale.
        if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
            cursor.addRow(new Object[]{
                    null,
                    String.valueOf(R.string.title_storage),
                    null,
                    null,
                    null,
                    TextUtils.join(",", new String[]{"저장소", "용량"}),
                    getContext().getString(R.string.app_name),
                    ScoreBoardActivity.class.getName(),
                    null,
                    "com.samsung.android.sm.ACTION_DASHBOARD",
                    HqmPackageProvider.PACKAGE_NAME,
                    ScoreBoardActivity.class.getName(),
                    getContext().getString(R.string.key_dashboard_storage),
                    null,
                    null,
                    null
            });
        }
        // The memory row is added on every call with no condition; its dashboard key comes from a
        // resource.
        cursor.addRow(new Object[]{
                null,
                String.valueOf(R.string.title_ram),
                null,
                null,
                null,
                TextUtils.join(",", new String[]{"메모리"}),
                getContext().getString(R.string.app_name),
                ScoreBoardActivity.class.getName(),
                null,
                "com.samsung.android.sm.ACTION_DASHBOARD",
                HqmPackageProvider.PACKAGE_NAME,
                ScoreBoardActivity.class.getName(),
                getContext().getString(R.string.key_dashboard_memory),
                null,
                null,
                null
        });
        // The same security.remove flag also gates the device protection rows further down, so
        // enabling it removes both the dashboard security row and those three rows.
        if (!DcFeatureConfig.isPropertyEnabled("security.remove")) {
            cursor.addRow(new Object[]{
                    null,
                    String.valueOf(R.string.title_security),
                    null,
                    null,
                    null,
                    TextUtils.join(",", new String[]{getContext().getString(R.string.security_check_device_security_phone),
                            getContext().getString(R.string.security_check_device_security_tablet), "휴대폰 검사", "바이러스 검사", "핸드폰 검사", "휴대전화 검사"}),
                    getContext().getString(R.string.app_name),
                    ScoreBoardActivity.class.getName(),
                    null,
                    "com.samsung.android.sm.ACTION_DASHBOARD",
                    HqmPackageProvider.PACKAGE_NAME,
                    ScoreBoardActivity.class.getName(),
                    getContext().getString(R.string.key_dashboard_app_protection),
                    null,
                    null,
                    null
            });
        }
        // Needs both the ind.uds property and the installed package. If either is missing, the row
        // is skipped and the following rows move up one position.
        if (DcFeatureConfig.isPropertyEnabled("ind.uds") && AppUtils.isPackageInstalled(getContext(), new PkgUid("com.samsung.android.uds"))) {
            String dataUsageTitle = getContext().getString(R.string.title_datausage);
            cursor.addRow(new Object[]{null, String.valueOf(R.string.title_datausage), null, null, null, dataUsageTitle, getContext().getString(R.string.app_name), ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_DASHBOARD", HqmPackageProvider.PACKAGE_NAME, ScoreBoardActivity.class.getName(), getContext().getString(R.string.key_dashboard_uds), null, null, null});
        }
        String careReportTitle = getContext().getString(R.string.care_report_title);
        // Unlike the other dashboard rows, this one targets CareReportActivity with its own
        // action, and its key is a fixed literal rather than a resource string.
        cursor.addRow(new Object[]{null, String.valueOf(R.string.care_report_title), null, null, null, careReportTitle, getContext().getString(R.string.app_name), ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY", HqmPackageProvider.PACKAGE_NAME, CareReportActivity.class.getName(), "title_care_report", null, null, null});
        if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone") && AppUtils.isPackageInstalled(getContext(), new PkgUid("com.samsung.android.voc"))) {
            String diagnosticsTitle = getContext().getString(R.string.title_diagnostics);
            cursor.addRow(new Object[]{null, String.valueOf(R.string.title_diagnostics), null, null, null, diagnosticsTitle, getContext().getString(R.string.app_name), ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_DASHBOARD", HqmPackageProvider.PACKAGE_NAME, ScoreBoardActivity.class.getName(), getContext().getString(R.string.key_dashboard_diagnostics), null, null, null});
        }
        if (SoftwareUpdateChecker.isSoftwareUpdateAvailable(getContext())) {
            String swUpdateTitle = getContext().getString(R.string.title_swupdate);
            cursor.addRow(new Object[]{null, String.valueOf(R.string.title_swupdate), null, null, null, swUpdateTitle, getContext().getString(R.string.app_name), ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_DASHBOARD", HqmPackageProvider.PACKAGE_NAME, ScoreBoardActivity.class.getName(), getContext().getString(R.string.key_dashboard_sw_update), null, null, null});
        }
        // Repair mode appears when isPritaRenEnabled is true. Hiding in getUnavailableFeatures
        // depends on isPritaRenSupported instead.
        if (PritaRenUtils.isPritaRenEnabled(getContext())) {
            String repairModeTitle = getContext().getString(R.string.title_repair_mode);
            cursor.addRow(new Object[]{null, String.valueOf(R.string.title_repair_mode), null, null, null, repairModeTitle, getContext().getString(R.string.app_name), ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_DASHBOARD", HqmPackageProvider.PACKAGE_NAME, ScoreBoardActivity.class.getName(), getContext().getString(R.string.key_dashboard_maintenance_mode), null, null, null});
        }
        // appSettingsTitle is reused as the parent screen title for every settings-page row below,
        // so those entries nest under the app settings page.
        String appSettingsTitle = getContext().getString(R.string.app_settings, getContext().getString(R.string.app_name));
        // From here on the title field holds resolved text rather than a resource id string. This
        // row sits under the app name on the dashboard and opens SettingsActivity.
        cursor.addRow(new Object[]{null, appSettingsTitle, null, null, null, TextUtils.join(",", new String[]{appSettingsTitle}), getContext().getString(R.string.app_name), ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY", HqmPackageProvider.PACKAGE_NAME, SettingsActivity.class.getName(), "title_settings", null, null, null});
        // The label follows the current home-only state each time the rows are built: home-only
        // gives the add-to-home-screen text, otherwise the show-on-apps-screen text. Both are
        // formatted with the app name.
        int appScreenLabelId = new AppIconManager(getContext()).isHomeOnlyMode() ? R.string.add_app_to_home_screen : R.string.show_app_on_app_screen;
        String appScreenTitle = getContext().getString(appScreenLabelId, getContext().getString(R.string.app_name));
        cursor.addRow(new Object[]{null, appScreenTitle, null, null, null, TextUtils.join(",", new String[]{appScreenTitle}), appSettingsTitle, SettingsActivity.class.getName(), null, "com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY", HqmPackageProvider.PACKAGE_NAME, SettingsActivity.class.getName(), getContext().getString(R.string.key_settings_show_on_apps_screen), null, null, null});
        String aboutTitle = getContext().getString(R.string.about, getContext().getString(R.string.app_name));
        cursor.addRow(new Object[]{null, aboutTitle, null, null, null, TextUtils.join(",", new String[]{aboutTitle}), appSettingsTitle, SettingsActivity.class.getName(), null, "com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY", HqmPackageProvider.PACKAGE_NAME, SettingsActivity.class.getName(), getContext().getString(R.string.key_settings_about), null, null, null});
        // Contact us is listed only when DashboardUtils reports it available; otherwise the
        // settings page contributes only its other rows.
        if (DashboardUtils.isContactUsAvailable(getContext())) {
            String contactUsTitle = getContext().getString(R.string.contact_us);
            cursor.addRow(new Object[]{null, contactUsTitle, null, null, null, contactUsTitle, appSettingsTitle, SettingsActivity.class.getName(), null, "com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY", HqmPackageProvider.PACKAGE_NAME, SettingsActivity.class.getName(), getContext().getString(R.string.key_settings_contact_us), null, null, null});
        }
        // Adds two rows when supported: the settings entry itself, and the intelligent blocking
        // option one level deeper. The second row's parent is the block-ads title and it opens
        // BlockAppWithExcessiveActivity.
        if (AppUtils.isBlockExcessiveAdsSupported(getContext())) {
            String blockAdsTitle = getContext().getString(R.string.setting_block_apps_with_excessive_ads_title);
            cursor.addRow(new Object[]{null, blockAdsTitle, null, null, null, blockAdsTitle, appSettingsTitle, SettingsActivity.class.getName(), null, "com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY", HqmPackageProvider.PACKAGE_NAME, SettingsActivity.class.getName(), getContext().getString(R.string.key_setting_block_apps_with_excessive_ads), null, null, null});
            String intelligentBlockingTitle = getContext().getString(R.string.setting_block_apps_with_excessive_ads_intelligent_blocking);
            cursor.addRow(new Object[]{null, String.valueOf(R.string.setting_block_apps_with_excessive_ads_intelligent_blocking), null, null, null, intelligentBlockingTitle, getContext().getString(R.string.setting_block_apps_with_excessive_ads_title), BlockAppWithExcessiveActivity.class.getName(), null, "com.samsung.android.sm.ACTION_BLOCK_APP_WITH_EXCESSIVE_ACTIVITY", HqmPackageProvider.PACKAGE_NAME, BlockAppWithExcessiveActivity.class.getName(), getContext().getString(R.string.key_settings_intelligent_blocking), null, null, null});
        }
        // ramTitle is the parent title for all RAM-screen rows. Their keyword column is null, so
        // only the title is matched.
        String ramTitle = getContext().getString(R.string.title_ram);
        // Running apps and excluded apps are always listed with fixed literal keys, and both open
        // RamActivity2 with the RAM action.
        cursor.addRow(new Object[]{null, String.valueOf(R.string.ram_running_apps), null, null, null, null, ramTitle, RamActivity2.class.getName(), null, "com.samsung.android.sm.ACTION_RAM", HqmPackageProvider.PACKAGE_NAME, RamActivity2.class.getName(), "key_resident_apps", null, null, null});
        cursor.addRow(new Object[]{null, String.valueOf(R.string.apps_to_exclude_from_cleaning), null, null, null, null, ramTitle, RamActivity2.class.getName(), null, "com.samsung.android.sm.ACTION_RAM", HqmPackageProvider.PACKAGE_NAME, RamActivity2.class.getName(), "key_excluded_app", null, null, null});
        // The RAM Plus row is added only when getExpandSizeList returns a non-null value.
        if (JalriLorChecker.getExpandSizeList(getContext()) != null) {
            cursor.addRow(new Object[]{null, String.valueOf(R.string.ram_plus), null, null, null, null, ramTitle, RamActivity2.class.getName(), null, "com.samsung.android.sm.ACTION_RAM", HqmPackageProvider.PACKAGE_NAME, RamActivity2.class.getName(), "key_ram_plus", null, null, null});
        }
        // Auto care hangs directly under the app name and opens the dashboard. Its key comes from
        // a resource, unlike the literal keys of the rows beneath it.
        String autoCareParentTitle = getContext().getString(R.string.app_name);
        // autoCareParentTitle, autoCareTitle and autoRestartTitle build the breadcrumb chain: app
        // name, then auto care, then auto restart.
        cursor.addRow(new Object[]{null, String.valueOf(R.string.title_auto_care), null, null, null, null, autoCareParentTitle, ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_DASHBOARD", HqmPackageProvider.PACKAGE_NAME, ScoreBoardActivity.class.getName(), getContext().getString(R.string.key_dashboard_auto_optimization), null, null, null});
        String autoCareTitle = getContext().getString(R.string.title_auto_care);
        // The auto restart row's parent is the auto care title, and it is hosted by
        // MelvoTiaActivity with the auto care action.
        cursor.addRow(new Object[]{null, String.valueOf(R.string.auto_care_auto_restart), null, null, null, null, autoCareTitle, MelvoTiaActivity.class.getName(), null, "com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY", HqmPackageProvider.PACKAGE_NAME, MelvoTiaActivity.class.getName(), "key_auto_restart", null, null, null});
        String autoRestartTitle = getContext().getString(R.string.auto_care_auto_restart);
        Context context = getContext();
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        ContentResolver contentResolver = context.getContentResolver();
        new Random();
        // targetPackage starts as this app's package. The device protection block may change it, so
        // every row that needs this app's package must be added before that block.
        String targetPackage = HqmPackageProvider.PACKAGE_NAME;
        // Each restart option is hidden independently when its stored flag is true. An absent flag
        // reads as false because of the default, so the row is then added.
        if (!PreferenceWriter.getBoolean(contentResolver, "key_restart_when_needed_layout_disabled", false)) {
            cursor.addRow(new Object[]{null, String.valueOf(R.string.auto_care_switch_title), null, null, null, null, autoRestartTitle, AutoRestartActivity.class.getName(), null, "com.samsung.android.sm.ACTION_START_AUTO_RESTART_ACTIVITY", targetPackage, AutoRestartActivity.class.getName(), getContext().getString(R.string.key_restart_when_needed), null, null, null});
        }
        if (!PreferenceWriter.getBoolean(contentResolver, "key_restart_on_schedule_layout_disabled", false)) {
            cursor.addRow(new Object[]{null, String.valueOf(R.string.auto_care_switch_by_schedule_title), null, null, null, null, autoRestartTitle, AutoRestartActivity.class.getName(), null, "com.samsung.android.sm.ACTION_START_AUTO_RESTART_ACTIVITY", targetPackage, AutoRestartActivity.class.getName(), getContext().getString(R.string.key_restart_on_schedule), null, null, null});
        }
        // Device protection needs security.remove to be off and device protection to be supported.
        // When both hold, three rows are added: the main switch and two auto-scan options beneath
        // it.
        if (!DcFeatureConfig.isPropertyEnabled("security.remove") && DeviceProtectionChecker.isDeviceProtectionSupported(getContext())) {
            String securityTitle = getContext().getString(R.string.title_security);
            String securityActivityClass = SecurityActivity.class.getName();
            String targetClass = DeviceProtectionSettingsActivity.class.getName();
            String targetAction;
            // When the separate device security app is used, action, package and class all switch
            // to that app. Otherwise the package stays this app's and the class stays
            // DeviceProtectionSettingsActivity, with this app's action string.
            if (DeviceProtectionChecker.usesDeviceSecurityApp(getContext())) {
                targetAction = "com.samsung.android.sm.devicesecurity.USE_DEVICE_PROTECTION";
                targetPackage = "com.samsung.android.sm.devicesecurity";
                targetClass = "com.samsung.android.sm.devicesecurity.ui.SettingsActivity";
            } else {
                targetAction = "com.samsung.android.sm.USE_DEVICE_PROTECTION";
            }
            // The main switch nests under the security title with SecurityActivity as parent
            // class. The two auto-scan rows nest under the switch title with targetClass as parent
            // class, so all three open the same target.
            cursor.addRow(new Object[]{null, String.valueOf(R.string.use_device_protection), null, null, null, null, securityTitle, securityActivityClass, null, targetAction, targetPackage, targetClass, "use_device_protection", null, null, null});
            String deviceProtectionTitle = getContext().getString(R.string.use_device_protection);
            cursor.addRow(new Object[]{null, String.valueOf(R.string.security_auto_scan_for_installed_apps), null, null, null, null, deviceProtectionTitle, targetClass, null, targetAction, targetPackage, targetClass, "key_auto_scan_apps_per_day", null, null, null});
            cursor.addRow(new Object[]{null, String.valueOf(R.string.security_auto_scan_for_installing_apps), null, null, null, null, deviceProtectionTitle, targetClass, null, targetAction, targetPackage, targetClass, "key_auto_scan_installing_apps", null, null, null});
        }
        // Parent title for the performance and processing speed rows that follow; it resolves to
        // the app name.
        String performanceParentTitle = getContext().getString(R.string.app_name);
        // With low heat mode supported, three rows are added: the optimization entry on the
        // dashboard, then the comfort and standard options under the optimization title in
        // PerformanceOptimizationActivity.
        if (LowHeatModeSupport.isSupported()) {
            String performanceTitle = getContext().getString(R.string.performance_optimization);
            cursor.addRow(new Object[]{null, String.valueOf(R.string.performance_optimization), null, null, null, performanceParentTitle, performanceParentTitle, ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_DASHBOARD", HqmPackageProvider.PACKAGE_NAME, ScoreBoardActivity.class.getName(), getContext().getString(R.string.key_battery_advanced_menu_performance_opt_mode), null, null, null});
            cursor.addRow(new Object[]{null, String.valueOf(R.string.performance_optimization_option_comfort), null, null, null, null, performanceTitle, PerformanceOptimizationActivity.class.getName(), null, "com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION", HqmPackageProvider.PACKAGE_NAME, PerformanceOptimizationActivity.class.getName(), getContext().getString(R.string.key_performance_mode_light), null, null, null});
            cursor.addRow(new Object[]{null, String.valueOf(R.string.performance_optimization_option_standard), null, null, null, null, performanceTitle, PerformanceOptimizationActivity.class.getName(), null, "com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION", HqmPackageProvider.PACKAGE_NAME, PerformanceOptimizationActivity.class.getName(), getContext().getString(R.string.key_performance_mode_standard), null, null, null});
        }
        // Processing speed and enhanced CPU exclude each other. With both supported, only the
        // processing speed row is added, because the next condition requires processing speed to
        // be unsupported.
        if (AppContextHelper.isProcessingSpeedSupported()) {
            // Same form as the other dashboard titles: the resource id as a decimal string, not
            // resolved text. The keywords below resolve the text and add one literal.
            String processingSpeedTitle = String.valueOf(R.string.processing_speed);
            cursor.addRow(new Object[]{null, processingSpeedTitle, null, null, null, TextUtils.join(",", new String[]{getContext().getString(R.string.processing_speed), "고성능"}), performanceParentTitle, ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_DASHBOARD", HqmPackageProvider.PACKAGE_NAME, ScoreBoardActivity.class.getName(), getContext().getString(R.string.key_battery_advanced_menu_processing_speed), null, null, null});
        }
        if (!AppContextHelper.isProcessingSpeedSupported() && EnhancePerformanceHelper.isEnhancedCpuSupported()) {
            String enhancedCpuTitle = String.valueOf(R.string.enhanced_cpu_title);
            cursor.addRow(new Object[]{null, enhancedCpuTitle, null, null, null, TextUtils.join(",", new String[]{getContext().getString(R.string.enhanced_cpu_title), "고성능"}), performanceParentTitle, ScoreBoardActivity.class.getName(), null, "com.samsung.android.sm.ACTION_DASHBOARD", HqmPackageProvider.PACKAGE_NAME, ScoreBoardActivity.class.getName(), getContext().getString(R.string.key_battery_advanced_menu_enhanced_cpu), null, null, null});
        }
        return cursor;
    }

    /**
     * Rows have four fields: parent class, parent title, child class, child title. Of the two
     * performance entries at most one is added: low heat support wins, and processing speed is
     * used only without it. The dashboard rows, in contrast, can include both performance and
     * processing speed.
     */
    @Override
    public final MatrixCursor getSuggestionRows() {
        MatrixCursor cursor = new MatrixCursor(SearchColumns.SITE_MAP_COLUMNS);
        cursor.addRow(buildSuggestionRow(R.string.title_ram, RamActivity2.class.getName()));
        cursor.addRow(buildSuggestionRow(R.string.title_security, SecurityActivity.class.getName()));
        if (LowHeatModeSupport.isSupported()) {
            cursor.addRow(buildSuggestionRow(R.string.performance_optimization, PerformanceOptimizationActivity.class.getName()));
        } else if (AppContextHelper.isProcessingSpeedSupported()) {
            cursor.addRow(buildSuggestionRow(R.string.processing_speed, EnhancedProcessingActivity.class.getName()));
        }
        cursor.addRow(buildSuggestionRow(R.string.title_auto_care, MelvoTiaActivity.class.getName()));
        String autoCareClass = MelvoTiaActivity.class.getName();
        String autoRestartClass = AutoRestartActivity.class.getName();
        // Built by hand because its parent is the auto care screen, whereas buildSuggestionRow
        // always uses the dashboard as parent.
        cursor.addRow(new Object[]{autoCareClass, getContext().getString(R.string.title_auto_care), autoRestartClass, getContext().getString(R.string.auto_care_auto_restart)});
        // Uses the same support check as the block-ads rows in getDashboardSearchRows, so the
        // suggestion link and those rows appear together.
        if (AppUtils.isBlockExcessiveAdsSupported(getContext())) {
            String settingsClass = SettingsActivity.class.getName();
            String blockAdsClass = BlockAppWithExcessiveActivity.class.getName();
            // Block-ads nests under the app settings page, whose title is built the same way as
            // appSettingsTitle in getDashboardSearchRows.
            cursor.addRow(new Object[]{settingsClass, getContext().getString(R.string.app_settings, getContext().getString(R.string.app_name)), blockAdsClass, getContext().getString(R.string.setting_block_apps_with_excessive_ads_title)});
        }
        return cursor;
    }

    /**
     * The key combines this app's version code with the default locale. For example, version code
     * 1234 and locale "ko_KR" give a key built from "1234" and "ko_KR", so a new install or a
     * language switch yields a different key. Each call writes both parts to the log.
     */
    @Override
    public final String getVersionKey() {
        // The version code is turned into decimal text; the package name passed is this provider's
        // own, so the key tracks this app's installed version.
        String version = String.valueOf(AppManagerUtils.getVersionCode(getContext(), getContext().getPackageName()));
        String lang = Locale.getDefault().toString();
        Log.i(TAG, "version : " + version + ", lang : " + lang);
        return FormatUtils.appendTwoStrings(new StringBuilder(), version, lang);
    }

    @Override
    public final boolean onCreate() {
        // No setup is done here; returning true reports the provider as loaded, and all work
        // happens inside the query methods.
        return true;
    }

    /**
     * Builds a suggestion row with the dashboard as parent. titleId must be a string resource id;
     * childClassName is the child class name.
     */
    public final Object[] buildSuggestionRow(int titleId, String childClassName) {
        // The parent is always ScoreBoardActivity titled with the app name. The child title is
        // resolved from titleId on each call, so it follows the current locale, and an unknown id
        // makes getString throw Resources.NotFoundException.
        return new Object[]{ScoreBoardActivity.class.getName(), getContext().getString(R.string.app_name), childClassName, getContext().getString(titleId)};
    }
}
