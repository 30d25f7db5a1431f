/*
 * Feeds a settings search index with rows describing this app's pages and sub-settings, each
 * pointing at the action and activity that open it. queryRawData builds the static rows in this
 * order: the dashboard entry with its icon, the main sub-pages, the auto-restart entry, then the
 * battery and power-mode entries, many of them gated by device-feature checks. queryDynamicRawData
 * repeats only the fast wireless charging row. queryNonIndexableKeys lists three power-saving keys
 * when power-saving search is hidden, and querySiteMapPairs links parent pages to child pages.
 * getIndexVersion joins the app version code and the locale into one string.
 */
package com.samsung.android.sm.externalsetting;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.util.Log;

import base.device.care.settings.search.provider.SearchIndexColumns;
import base.device.care.settings.search.provider.SearchIndexBaseProvider;
import base.device.care.common.battery.utils.SleepingAppsUtils;
import base.device.care.common.battery.utils.WirelessChargingUtils;
import base.common.shared.core.powermode.settings.ModeSettingsUtil;
import shared.lib.app.core.device.SemDeviceUtil;

import com.samsung.android.lool.R;
import com.samsung.android.sm.advanced.autorestart.AutoRestartActivity;
import com.samsung.android.sm.battery.ui.BatteryActivity;
import com.samsung.android.sm.battery.ui.BatteryChargingMenuActivity;
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity;
import com.samsung.android.sm.battery.ui.setting.AppPowerManagementActivity;
import com.samsung.android.sm.common.utils.SystemAppUtil;
import com.samsung.android.sm.common.utils.FastChargingUtils;
import com.samsung.android.sm.common.utils.ActivityNavigationUtils;
import com.samsung.android.sm.core.data.PkgUid;
import hqm.HqmPackageProvider;
import com.samsung.android.sm.priridex.PririDexActivity;
import com.samsung.android.sm.ram.RamActivity2;
import com.samsung.android.sm.score.ui.ScoreBoardActivity;
import com.samsung.android.sm.security.SecurityActivity;
import com.samsung.android.sm.storage.StorageActivity;

import java.util.Locale;

public class SettingsSearchProvider extends SearchIndexBaseProvider {
    /**
     * Uses the same shouldHideAutoRestart check as the dynamic menu provider, so this search row
     * and that menu entry are shown or hidden together. When hidden, nothing is added.
     */
    private void addAutoRestartRows(MatrixCursor cursor) {
        if (!ActivityNavigationUtils.shouldHideAutoRestart()) {
            String mainTitle = getContext().getString(R.string.advanced_settings_title);
            String title = getContext().getString(R.string.auto_cleaner);
            // Every raw row in this class fills the same slots: 1 the title, 5 a keyword string,
            // 12 a key, 9 an action string, 10 the package, 11 and 7 the target activity class
            // name, and 6 the parent page title. Unfilled slots stay null.
            Object[] ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = title;
            ref[5] = title;
            ref[12] = "auto_restart";
            ref[9] = "com.samsung.android.sm.ACTION_AUTO_RESET_SETTING";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = AutoRestartActivity.class.getName();
            // The parent title is the advanced settings page, while both class slots name the
            // auto-restart activity itself.
            ref[6] = mainTitle;
            ref[7] = AutoRestartActivity.class.getName();
            cursor.addRow(ref);
        }
    }

    private void addBatteryRows(MatrixCursor cursor) {
        Context context = getContext();
        // Returns before adding any battery row when there is no context, so the cursor keeps only
        // the rows added before this call.
        if (context == null) {
            Log.w("SmSettingSearchProvider", "do not add battery sub menu due to null reference");
            return;
        }

        String mainTitle = context.getString(R.string.battery_settings_app_power_category_title);
        String title2 = context.getString(R.string.battery_settings_app_power_management);
        Object[] ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        ref[1] = title2;
        ref[5] = title2;
        ref[12] = "put_unused_apps_to_sleep";
        ref[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = AppPowerManagementActivity.class.getName();
        ref[6] = mainTitle;
        ref[7] = AppPowerManagementActivity.class.getName();
        cursor.addRow(ref);

        String title2Plus = context.getString(R.string.battery_settings_sleeping_apps);
        ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        ref[1] = title2Plus;
        // The keyword slot joins the title with one fixed keyword written as Unicode escapes, so a
        // title T gives "T,<keyword>".
        ref[5] = joinStrings(title2Plus, "\ubc31\uadf8\ub77c\uc6b4\ub4dc");
        // Shares the action, package and activity with the row above. Only the title, keywords and
        // key differ, so both rows point at the app power management activity.
        ref[12] = "sleeping_apps_list";
        ref[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = AppPowerManagementActivity.class.getName();
        ref[6] = mainTitle;
        ref[7] = AppPowerManagementActivity.class.getName();
        cursor.addRow(ref);

        // Added only when deep sleeping is supported; otherwise this section has just the two
        // app-power rows.
        if (SleepingAppsUtils.isDeepSleepingSupported()) {
            Log.i("SmSettingSearchProvider", "added deep sleeping!!!");
            String title3 = context.getString(R.string.deep_sleeping_apps_title);
            ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = title3;
            ref[5] = title3;
            ref[12] = "deep_sleeping_apps_list";
            ref[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = AppPowerManagementActivity.class.getName();
            ref[6] = mainTitle;
            ref[7] = AppPowerManagementActivity.class.getName();
            cursor.addRow(ref);
        }

        // Both charging rows leave slot 5 null and use the charging menu title as parent instead
        // of the app-power category title.
        if (FastChargingUtils.isFastCableChargingSupported()) {
            String parentPageMenuTitle = context.getString(R.string.charging_menu);
            Log.i("SmSettingSearchProvider", "added fast cable!!!");
            String title4 = context.getString(R.string.fast_charging);
            ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = title4;
            ref[12] = "fast_cable_charging";
            ref[9] = "com.samsung.android.sm.ACTION_BATTERY_CHARGING_MENU";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = BatteryChargingMenuActivity.class.getName();
            ref[6] = parentPageMenuTitle;
            ref[7] = BatteryChargingMenuActivity.class.getName();
            cursor.addRow(ref);
        }

        // Builds the same row as queryDynamicRawData, so when fast wireless charging is supported
        // the key fast_wireless_charging is returned by both queries.
        if (WirelessChargingUtils.isFastWirelessChargingSupported()) {
            String parentPageMenuTitle = context.getString(R.string.charging_menu);
            String fastWirelessTitle = context.getString(R.string.fast_wireless_charging);
            ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = fastWirelessTitle;
            ref[12] = "fast_wireless_charging";
            ref[9] = "com.samsung.android.sm.ACTION_BATTERY_CHARGING_MENU";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = BatteryChargingMenuActivity.class.getName();
            ref[6] = parentPageMenuTitle;
            ref[7] = BatteryChargingMenuActivity.class.getName();
            cursor.addRow(ref);
        }

        // Only this power saving mode row sits under the battery page and targets BatteryActivity.
        // The medium, maximum, adaptive and high-performance rows below use the power mode title
        // as parent and target PowerModeSettingsActivity.
        String batteryPageTitle = context.getString(R.string.title_battery);
        String psmTitle = context.getString(R.string.battery_mode_title);
        ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        ref[1] = psmTitle;
        // Keywords are the title, one fixed escaped keyword, the battery page title and the words
        // battery and power, joined by commas.
        ref[5] = joinStrings(psmTitle, "\uc800\uc804\ub825", context.getString(R.string.title_battery), "battery", "power");
        ref[12] = "power_saving_mode";
        ref[9] = "com.samsung.android.sm.ACTION_BATTERY";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = BatteryActivity.class.getName();
        ref[6] = batteryPageTitle;
        ref[7] = BatteryActivity.class.getName();
        cursor.addRow(ref);

        // Reads the same string as psmTitle and serves as the parent title for the four power-mode
        // rows that follow.
        String psmSettingsTitle = context.getString(R.string.battery_mode_title);
        String psmMidTitle = context.getString(R.string.battery_mode_mid);
        ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        ref[1] = psmMidTitle;
        ref[5] = joinStrings(psmMidTitle, "\uc800\uc804\ub825", context.getString(R.string.title_battery), "battery", "power");
        // This key and the two neighbouring power-saving keys are the only ones
        // queryNonIndexableKeys can list. The adaptive and high-performance keys never appear
        // there.
        ref[12] = "medium_power_saving_mode";
        ref[9] = "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = PowerModeSettingsActivity.class.getName();
        ref[6] = psmSettingsTitle;
        ref[7] = PowerModeSettingsActivity.class.getName();
        cursor.addRow(ref);

        String maxTitle = context.getString(R.string.battery_mode_max);
        ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        ref[1] = maxTitle;
        ref[5] = joinStrings(maxTitle, "\uc800\uc804\ub825", context.getString(R.string.title_battery), "battery", "power");
        ref[12] = "maximum_power_saving_mode";
        ref[9] = "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = PowerModeSettingsActivity.class.getName();
        ref[6] = psmSettingsTitle;
        ref[7] = PowerModeSettingsActivity.class.getName();
        cursor.addRow(ref);

        // The adaptive and high-performance rows each depend on their own feature check. The
        // high-performance row uses only its title as keywords.
        if (ModeSettingsUtil.isAdaptivePowerSavingSupported()) {
            String aptitleace = context.getString(R.string.battery_mode_adaptive_power_saving_title);
            ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = aptitleace;
            ref[5] = joinStrings(aptitleace, "\uc800\uc804\ub825", context.getString(R.string.title_battery), "battery", "power");
            ref[12] = "adaptive_power_saving_mode";
            ref[9] = "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = PowerModeSettingsActivity.class.getName();
            ref[6] = psmSettingsTitle;
            ref[7] = PowerModeSettingsActivity.class.getName();
            cursor.addRow(ref);
        }

        if (ModeSettingsUtil.isHighPerformanceSupported()) {
            String adaptiveTitle = context.getString(R.string.battery_mode_high_performance);
            ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = adaptiveTitle;
            ref[5] = adaptiveTitle;
            ref[12] = "high_performance_mode";
            ref[9] = "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = PowerModeSettingsActivity.class.getName();
            ref[6] = psmSettingsTitle;
            ref[7] = PowerModeSettingsActivity.class.getName();
            cursor.addRow(ref);
        }

        // The parent and the row title both come from the power share string. The keyword list has
        // no fixed escaped keyword, only the two titles plus battery and power.
        if (SemDeviceUtil.isSupported("power.sharing")) {
            String parentPageMenuTitle = context.getString(R.string.power_share_title);
            String pririDexTitle = context.getString(R.string.power_share_title);
            ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = pririDexTitle;
            ref[5] = joinStrings(
                    context.getString(R.string.power_share_title), context.getString(R.string.title_battery), "battery", "power");
            ref[12] = "wireless_priridex";
            ref[9] = "com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_SETTINGS";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = PririDexActivity.class.getName();
            ref[6] = parentPageMenuTitle;
            ref[7] = PririDexActivity.class.getName();
            cursor.addRow(ref);
        }
    }

    /**
     * Joins with a comma and no spaces: ("A", "B", "C") gives "A,B,C", and a single argument comes
     * back unchanged.
     */
    private String joinStrings(String... strings) {
        return TextUtils.join(",", strings);
    }

    /**
     * Does no setup; every query reads the context and the feature flags at the time it is called.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getIndexVersion() {
        // Concatenates without a separator, so version code 120 with locale en_US gives
        // "120en_US", and the value changes whenever either the installed version or the default
        // locale changes.
        String version = String.valueOf(SystemAppUtil.getVersionCode(getContext(), getContext().getPackageName()));
        String locale = Locale.getDefault().toString();
        Log.i("SmSettingSearchProvider", "version : " + version + ", lang : " + locale);
        return version + locale;
    }

    @Override
    public Cursor queryDynamicRawData(String[] projection) {
        // Holds at most one row, and stays empty when fast wireless charging is unsupported.
        MatrixCursor cursor = new MatrixCursor(SearchIndexColumns.RAW_COLUMNS);
        Object[] ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        if (WirelessChargingUtils.isFastWirelessChargingSupported()) {
            String fastWirelessMenuTitle = getContext().getString(R.string.charging_menu);
            String childPageMenuTitle = getContext().getString(R.string.fast_wireless_charging);
            ref[1] = childPageMenuTitle;
            ref[12] = "fast_wireless_charging";
            ref[9] = "com.samsung.android.sm.ACTION_BATTERY_CHARGING_MENU";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = BatteryChargingMenuActivity.class.getName();
            ref[6] = fastWirelessMenuTitle;
            ref[7] = BatteryChargingMenuActivity.class.getName();
            cursor.addRow(ref);
        }
        return cursor;
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(SearchIndexColumns.RAW_COLUMNS);
        // The dashboard row is the only row given an icon, in slot 8. Its keyword slot joins the
        // app name with seven fixed escaped keywords.
        Object[] ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        String welraTiaTitle = getContext().getString(R.string.app_name);
        ref[1] = welraTiaTitle;
        ref[5] = joinStrings(welraTiaTitle, "\ub2e8\ub9d0 \uad00\ub9ac", "\ub514\ubc14\uc774\uc2a4 \uad00\ub9ac", "\ucd5c\uc801\ud654",
                "\ud578\ub4dc\ud3f0 \uccad\uc18c", "\ud578\ub4dc\ud3f0 \uc815\ub9ac",
                "\ub514\ubc14\uc774\uc2a4 \uc815\ub9ac", "\ub514\ubc14\uc774\uc2a4 \uc810\uc218");
        ref[12] = "title_device_care";
        ref[9] = "com.samsung.android.sm.ACTION_DASHBOARD";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = ScoreBoardActivity.class.getName();
        ref[6] = welraTiaTitle;
        ref[7] = ScoreBoardActivity.class.getName();
        ref[8] = R.drawable.ic_menu_setting_welratia;
        cursor.addRow(ref);
        // The order of these calls sets the row order. addBatteryRows runs last, so if it returns
        // early the rows already added remain.
        addWelraTiaRows(cursor);
        addAutoRestartRows(cursor);
        addBatteryRows(cursor);
        return cursor;
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] nonIndexableKeys) {
        MatrixCursor cursor = new MatrixCursor(SearchIndexColumns.NON_INDEXABLE_KEYS_COLUMNS);
        // When hiding is on, only the power saving, medium and maximum keys are listed; otherwise
        // the cursor is empty.
        boolean isHiddenSearchPSMOnly = ModeSettingsUtil.isPsmSearchHidden(getContext(), false);
        Log.i("SmSettingSearchProvider", "queryNonIndexableKeys. hide PSM ? " + isHiddenSearchPSMOnly);
        if (isHiddenSearchPSMOnly) {
            // MatrixCursor.addRow copies the values, so one array can be refilled for each of the
            // three keys.
            Object[] ref = new Object[SearchIndexColumns.NON_INDEXABLE_KEYS_COLUMNS.length];

            ref[0] = "power_saving_mode";
            cursor.addRow(ref);

            ref[0] = "medium_power_saving_mode";
            cursor.addRow(ref);

            ref[0] = "maximum_power_saving_mode";
            cursor.addRow(ref);
        }

        return cursor;
    }

    @Override
    public Cursor queryResources(String[] strings) {
        return null;
    }

    @Override
    public Cursor querySiteMapPairs() {
        // Each site-map row puts the parent activity class in slot 0 and its title in slot 1, then
        // the child class in slot 2 and its title in slot 3. Four pairs result: dashboard to
        // battery, then battery to power mode settings, to the charging menu and to app power
        // management.
        MatrixCursor cursor = new MatrixCursor(SearchIndexColumns.SITE_MAP_COLUMNS);
        String parentTitle = ScoreBoardActivity.class.getName();
        String ScorePageTitle = getContext().getString(R.string.app_name);
        Object[] ref1 = new Object[SearchIndexColumns.SITE_MAP_COLUMNS.length];
        ref1[0] = parentTitle;
        ref1[1] = ScorePageTitle;
        ref1[2] = BatteryActivity.class.getName();
        ref1[3] = getContext().getString(R.string.title_battery);
        cursor.addRow(ref1);

        String buttonText2 = getContext().getString(R.string.title_battery);
        String batteryButtonaction = BatteryActivity.class.getName();
        String psmTitle = getContext().getString(R.string.battery_mode_title);
        Object[] ref2 = new Object[SearchIndexColumns.SITE_MAP_COLUMNS.length];
        ref2[0] = batteryButtonaction;
        ref2[1] = buttonText2;
        ref2[2] = PowerModeSettingsActivity.class.getName();
        ref2[3] = psmTitle;
        cursor.addRow(ref2);

        String buttonText3 = getContext().getString(R.string.title_battery);
        String buttongAction3 = BatteryActivity.class.getName();
        String chargingTitle = getContext().getString(R.string.charging_menu);
        Object[] ref3 = new Object[SearchIndexColumns.SITE_MAP_COLUMNS.length];
        ref3[0] = buttongAction3;
        ref3[1] = buttonText3;
        ref3[2] = BatteryChargingMenuActivity.class.getName();
        ref3[3] = chargingTitle;
        cursor.addRow(ref3);

        String buttongAction4 = BatteryActivity.class.getName();
        String buttonTitleherTitle4 = getContext().getString(R.string.title_battery);
        String appPowerTitle = getContext().getString(R.string.battery_settings_app_power_management);
        Object[] ref4 = new Object[SearchIndexColumns.SITE_MAP_COLUMNS.length];
        ref4[0] = buttongAction4;
        ref4[1] = buttonTitleherTitle4;
        ref4[2] = AppPowerManagementActivity.class.getName();
        ref4[3] = appPowerTitle;
        cursor.addRow(ref4);

        return cursor;
    }

    private void addWelraTiaRows(MatrixCursor cursor) {
        // Every row here uses the app name as parent title, matching the dashboard row's title.
        String welraTiaSettingPageTitle = getContext().getString(R.string.app_name);
        String batteryTitle = getContext().getString(R.string.title_battery);
        Object[] ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        ref[1] = batteryTitle;
        ref[5] = batteryTitle;
        ref[12] = "title_battery";
        ref[9] = "com.samsung.android.sm.ACTION_BATTERY";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = BatteryActivity.class.getName();
        ref[6] = welraTiaSettingPageTitle;
        ref[7] = BatteryActivity.class.getName();
        cursor.addRow(ref);

        String storageTitle = getContext().getString(R.string.title_storage);
        ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        ref[1] = storageTitle;
        ref[5] = storageTitle;
        ref[12] = "title_storage";
        ref[9] = "com.samsung.android.sm.ACTION_STORAGE";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = StorageActivity.class.getName();
        ref[6] = welraTiaSettingPageTitle;
        ref[7] = StorageActivity.class.getName();
        cursor.addRow(ref);

        String ramTitle = getContext().getString(R.string.title_ram);
        ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
        ref[1] = ramTitle;
        ref[5] = joinStrings(ramTitle, "\ub7a8");
        ref[12] = "title_ram";
        ref[9] = "com.samsung.android.sm.ACTION_RAM";
        ref[10] = HqmPackageProvider.PACKAGE_NAME;
        ref[11] = RamActivity2.class.getName();
        ref[6] = welraTiaSettingPageTitle;
        ref[7] = RamActivity2.class.getName();
        cursor.addRow(ref);

        // The security row is left out when the security.remove feature is supported.
        if (!SemDeviceUtil.isSupported("security.remove")) {
            String securityTitle = getContext().getString(R.string.title_security);
            ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = securityTitle;
            ref[5] = joinStrings(securityTitle, "\ubc14\uc774\ub7ec\uc2a4", "\ubc14\uc774\ub7ec\uc2a4 \uac80\uc0ac", "\ubcf4\uc548\uac80\uc0ac");
            ref[12] = "title_security";
            ref[9] = "com.samsung.android.sm.ACTION_SECURITY";
            ref[10] = HqmPackageProvider.PACKAGE_NAME;
            ref[11] = SecurityActivity.class.getName();
            ref[6] = welraTiaSettingPageTitle;
            ref[7] = SecurityActivity.class.getName();
            cursor.addRow(ref);
        }

        // The data usage row needs both the ind.uds feature and the installed uds package. Unlike
        // the other rows, it points at that package and its activity by literal names instead of
        // this app's package.
        if (SemDeviceUtil.isSupported("ind.uds") && ActivityNavigationUtils.isPackageAvailable(getContext(), new PkgUid("com.samsung.android.uds"))) {
            String udsTitle = getContext().getString(R.string.title_datausage);
            ref = new Object[SearchIndexColumns.RAW_COLUMNS.length];
            ref[1] = udsTitle;
            ref[5] = udsTitle;
            ref[12] = "title_uds";
            ref[9] = "com.samsung.android.uds.SHOW_UDS_ACTIVITY";
            ref[10] = "com.samsung.android.uds";
            ref[11] = "com.samsung.android.uds.ui.uds.UDSActivity";
            ref[6] = welraTiaSettingPageTitle;
            ref[7] = "com.samsung.android.uds.ui.uds.UDSActivity";
            cursor.addRow(ref);
        }
    }
}
