/*
 * Supplies battery and power-saving entries to a settings search index by overriding four query
 * methods of SearchIndexProviderBase, each returning a fresh MatrixCursor. getXmlResourcesToIndex
 * emits one positional row per searchable preference, gated by feature properties, device support
 * checks and a PowerModeConfig built inside the call. getNonIndexableKeys reads current device
 * state and returns keys to suppress, several of which match rows that getXmlResourcesToIndex
 * emits. getSiteMapEntries links parent screens to child screens, and getDataVersion returns a
 * string that changes with the app version or default locale. No state is kept between calls, so
 * the methods can run in any order.
 */
package com.samsung.android.sm.external.externalsetting;

import app.battery.AppPowerUtils;
import app.battery.JalviBexHelper;
import app.battery.BatterySettingUtils;
import app.battery.ChargingInfoUtils;

import android.content.Context;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.BatteryActivity;
import com.samsung.android.sm.battery.ui.BatteryAdvancedMenuActivity;
import com.samsung.android.sm.battery.ui.protection.JalviBexActivity;
import com.samsung.android.sm.battery.ui.setting.AdaptiveBatteryMenuActivity;
import com.samsung.android.sm.battery.ui.setting.AppPowerManagementActivity;
import com.samsung.android.sm.powermode.ui.AdaptivePowerSavingActivity;
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity;
import com.samsung.android.sm.powermode.ui.selection.PowerModeDetailSettingsActivity;

import app.powermode3.AccessibilitySetting;
import app.powermode3.AodSetting;
import app.powermode3.AppStateCollector;
import app.powermode3.BrightnessSetting;
import app.powermode3.ChinaSetting;
import app.powermode3.ClearDataAction4;
import app.powermode3.ClearDataAction7;
import app.powermode3.ClearDataActionMode;
import app.powermode3.ClearDataResultFactory;
import app.powermode3.DarkModeSetting;
import app.powermode3.PowerModeAnimation;
import app.powermode3.PowerModeBlur;
import app.powermode3.PowerModeConfig;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.PowerModeHandler;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ScreenTimeOutPowerMode;

import java.util.Locale;

import app.backup.SupportUtils;

import search.SearchColumns;
import search.SearchIndexProviderBase;

import app.compat.DcFeatureConfig;

import app.analytics.ValueUtils;

import app.util.AppManagerUtils;
import app.util.DesktopModeUtils;

import app.request.queue.AlreToConfig;

/**
 * Declares no fields; every method rebuilds its output from getContext() and static helpers, so
 * each result reflects device state at the moment of the query.
 */
public class SettingsBatterySearchProvider extends SearchIndexProviderBase {

    @Override
    public final MatrixCursor getNonIndexableKeys() {
        // Each row added here carries a single value, a preference key string resolved from
        // resources through the context.
        MatrixCursor matrixCursor = new MatrixCursor(SearchColumns.NON_INDEXABLE_KEYS);
        // MatrixCursor.addRow copies the array's values into the cursor, so this one-element array
        // can be overwritten and added again for each key without earlier rows changing.
        Object[] objArr = new Object[1];
        Context context = getContext();
        SparseArray sparseArray = new SparseArray<>();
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
        sparseArray.put(14, new PowerModeAnimation(context));
        sparseArray.put(15, new PowerModeBlur(context));
        // A handler built with 0 and given the context; its only use in this method is
        // computeDisableReason, where any nonzero result counts as a reason to hide the power-mode
        // keys.
        PowerModeHandler powerModeHandler = new PowerModeHandler(0);
        powerModeHandler.context = context;
        boolean hideAdaptiveProtection = false;
        // With no context no resource strings can be resolved, so the cursor is returned with no
        // rows and nothing is suppressed.
        if (context != null) {
            // Because && binds tighter than ||, this reads (external display connected and not
            // isVersionAtLeast170500) or disable reason nonzero. Example: no external display and
            // a disable reason of 0 gives false, so none of the eight keys below are added; a
            // nonzero reason alone gives true.
            boolean hidePowerModeKeys = DesktopModeUtils.isExternalDisplayConnected(context) && !SupportUtils.isVersionAtLeast170500() || powerModeHandler.computeDisableReason() != 0;
            if (hidePowerModeKeys) {
                // These eight keys are the same resource keys that getXmlResourcesToIndex puts in
                // slot 12 of the power-saving row and its power-mode rows. That method's rows for
                // motion smoothness, screen time-out, standard and maximum mode are not among
                // them.
                objArr[0] = context.getString(R.string.key_battery_main_saving_power_mode);
                matrixCursor.addRow(objArr);
                objArr[0] = context.getString(R.string.key_power_mode_limit_apps_and_home_screen);
                matrixCursor.addRow(objArr);
                objArr[0] = context.getString(R.string.key_power_mode_always_on_display);
                matrixCursor.addRow(objArr);
                objArr[0] = context.getString(R.string.key_power_mode_cpu_limit);
                matrixCursor.addRow(objArr);
                objArr[0] = context.getString(R.string.key_power_mode_brightness);
                matrixCursor.addRow(objArr);
                objArr[0] = context.getString(R.string.key_power_mode_5g);
                matrixCursor.addRow(objArr);
                objArr[0] = context.getString(R.string.key_adaptive_power_saving);
                matrixCursor.addRow(objArr);
                objArr[0] = context.getString(R.string.key_power_mode_dark_mode);
                matrixCursor.addRow(objArr);
            }
            // Suppresses the percentage-switch key, which getXmlResourcesToIndex emits whenever
            // the "support.battery.protection"-independent property "support.show.battery.percent"
            // is enabled, whenever the helper reports the percentage as not visible.
            if (!BatterySettingUtils.isBatteryPercentVisible(context)) {
                objArr[0] = context.getString(R.string.key_battery_main_percentage_switch);
                matrixCursor.addRow(objArr);
            }
            // The adaptive-protection key is only considered when the "support.battery.protection"
            // property is on; without it the key is never added here.
            if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                // The threshold setting is read once and tested against two values; together with
                // the current threshold state, any of the three matches below marks the key for
                // hiding.
                int thresholdSetting = JalviBexHelper.getThresholdSetting(context);
                // Example: current state 0 with setting 2 hides the key; current state 0 with
                // setting 0 leaves it visible.
                if (JalviBexHelper.getCurrentThresholdState(context) == 1 || thresholdSetting == 1 || thresholdSetting == 2) {
                    hideAdaptiveProtection = true;
                }
                if (hideAdaptiveProtection) {
                    objArr[0] = context.getString(R.string.key_battery_protection_adaptive);
                    matrixCursor.addRow(objArr);
                }
            }
        }
        // Rows appear in the order the checks run: power-mode keys, then percentage, then adaptive
        // protection.
        return matrixCursor;
    }

    @Override
    public final MatrixCursor getXmlResourcesToIndex() {
        // Assigned below from isVersionAtLeast170500 and then shared by every power-mode row that
        // opens the detail or settings screen.
        String targetClass;
        // Rows are positional 16-slot arrays. By what the code stores: slot 1 holds a title
        // resource id as text, 5 a comma-joined keyword list, 6 the parent screen title, 7 and 11
        // activity class names, 8 an icon resource, 9 an intent action, 10 the host package and 12
        // the preference key. Slots never set stay null.
        MatrixCursor matrixCursor = new MatrixCursor(SearchColumns.XML_RESOURCES);
        // This resolved battery title serves only as the parent screen title of the top-level row.
        String string = getContext().getString(R.string.title_battery);
        // TextUtils.join builds a single comma-separated keyword string from the array; this same
        // two-entry list recurs in many rows below.
        String join = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
        Object[] objArr = new Object[16];
        objArr[1] = String.valueOf(R.string.title_battery);
        // The top-level row uses a literal key, not a resource string, and it is the only row here
        // that fills the icon slot.
        objArr[12] = "top_level_battery";
        objArr[5] = join;
        objArr[9] = "com.samsung.android.sm.ACTION_BATTERY";
        // Read once and reused as the target package in every row, so all search results launch
        // inside the same host package.
        String hostPackageName = AlreToConfig.settingsHostPackageName;
        objArr[10] = hostPackageName;
        objArr[11] = BatteryActivity.class.getName();
        objArr[6] = string;
        objArr[7] = BatteryActivity.class.getName();
        objArr[8] = Integer.valueOf(R.drawable.ic_settings_icon_battery);
        matrixCursor.addRow(objArr);
        // Parent screen title for rows that live on the main battery screen. It is reassigned
        // inside the charging block so later rows there point at the charging screen instead.
        String string2 = getContext().getString(R.string.title_battery);
        // Parent title for rows under the power-saving screen; it also stands in for string4 on
        // versions below the isVersionAtLeast170500 check.
        String string3 = getContext().getString(R.string.power_saving);
        Object[] objArr2 = new Object[16];
        objArr2[1] = String.valueOf(R.string.power_saving);
        // The same resource key appears first in the list that getNonIndexableKeys returns when
        // power-mode keys are hidden.
        objArr2[12] = getContext().getString(R.string.key_battery_main_saving_power_mode);
        objArr2[5] = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825", "\uc808\uc57d"});
        objArr2[9] = "com.samsung.android.sm.ACTION_BATTERY";
        objArr2[10] = hostPackageName;
        objArr2[11] = BatteryActivity.class.getName();
        objArr2[6] = string2;
        objArr2[7] = BatteryActivity.class.getName();
        matrixCursor.addRow(objArr2);
        // Protection rows depend on JalviBexHelper.isEnabled first. The
        // "support.battery.protection" property then chooses between two rows (main entry plus
        // adaptive switch) and a single protect-battery row.
        if (JalviBexHelper.isEnabled()) {
            if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                String join2 = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\ubc27\ub370\ub9ac \ubcf4\ud638", "\ubc27\ub300\ub9ac \ubcf4\ud638"});
                Object[] objArr3 = new Object[16];
                objArr3[1] = String.valueOf(R.string.battery_protection);
                objArr3[12] = getContext().getString(R.string.key_battery_main_battery_protection);
                objArr3[5] = join2;
                objArr3[9] = "com.samsung.android.sm.ACTION_BATTERY";
                objArr3[10] = hostPackageName;
                objArr3[11] = BatteryActivity.class.getName();
                objArr3[6] = string2;
                objArr3[7] = BatteryActivity.class.getName();
                matrixCursor.addRow(objArr3);
                Object[] objArr4 = new Object[16];
                objArr4[1] = String.valueOf(R.string.battery_protection_adaptive_switch);
                objArr4[12] = getContext().getString(R.string.key_battery_protection_adaptive);
                objArr4[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\ubc27\ub370\ub9ac \ubcf4\ud638", "\ubc27\ub300\ub9ac \ubcf4\ud638", "\ucd5c\uc801\ud654"});
                // Unlike the main protection row, the adaptive switch row opens its own action and
                // activity, and its parent title is the protection screen title rather than the
                // battery title.
                objArr4[9] = "com.samsung.android.sm.ACTION_BATTERY_PROTECTION";
                objArr4[10] = hostPackageName;
                objArr4[11] = JalviBexActivity.class.getName();
                objArr4[6] = getContext().getString(R.string.battery_protection);
                objArr4[7] = JalviBexActivity.class.getName();
                matrixCursor.addRow(objArr4);
            } else {
                String join3 = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\ubc27\ub370\ub9ac \ubcf4\ud638", "\ubc27\ub300\ub9ac \ubcf4\ud638"});
                Object[] objArr5 = new Object[16];
                objArr5[1] = String.valueOf(R.string.protect_battery);
                objArr5[12] = getContext().getString(R.string.key_battery_main_protect_battery);
                objArr5[5] = join3;
                objArr5[9] = "com.samsung.android.sm.ACTION_BATTERY";
                objArr5[10] = hostPackageName;
                objArr5[11] = BatteryActivity.class.getName();
                objArr5[6] = string2;
                objArr5[7] = BatteryActivity.class.getName();
                matrixCursor.addRow(objArr5);
            }
        }
        // Gated by a feature property only; whether the percentage is currently visible is handled
        // separately by getNonIndexableKeys.
        if (DcFeatureConfig.isPropertyEnabled("support.show.battery.percent")) {
            Object[] objArr6 = new Object[16];
            objArr6[1] = String.valueOf(R.string.battery_settings_percentage_switch);
            objArr6[12] = getContext().getString(R.string.key_battery_main_percentage_switch);
            objArr6[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
            objArr6[9] = "com.samsung.android.sm.ACTION_BATTERY";
            objArr6[10] = hostPackageName;
            objArr6[11] = BatteryActivity.class.getName();
            objArr6[6] = string2;
            objArr6[7] = BatteryActivity.class.getName();
            matrixCursor.addRow(objArr6);
        }
        // Battery information is indexed unconditionally, with no feature or support check.
        Object[] objArr7 = new Object[16];
        objArr7[1] = String.valueOf(R.string.battery_settings_battery_information);
        objArr7[12] = getContext().getString(R.string.key_battery_main_battery_information);
        objArr7[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
        objArr7[9] = "com.samsung.android.sm.ACTION_BATTERY";
        objArr7[10] = hostPackageName;
        objArr7[11] = BatteryActivity.class.getName();
        objArr7[6] = string2;
        objArr7[7] = BatteryActivity.class.getName();
        matrixCursor.addRow(objArr7);
        // Auto-dim depends on a runtime support check that takes the context, not on a feature
        // property.
        if (BatterySettingUtils.isAutoDimSupported(getContext())) {
            Object[] objArr8 = new Object[16];
            objArr8[1] = String.valueOf(R.string.auto_dim_screen_title);
            objArr8[12] = getContext().getString(R.string.key_auto_dim_screen);
            objArr8[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
            objArr8[9] = "com.samsung.android.sm.ACTION_BATTERY";
            objArr8[10] = hostPackageName;
            objArr8[11] = BatteryActivity.class.getName();
            objArr8[6] = string2;
            objArr8[7] = BatteryActivity.class.getName();
            matrixCursor.addRow(objArr8);
        }
        // The intent opens AdaptivePowerSavingActivity (slot 11), while slot 7 names
        // PowerModeSettingsActivity and the parent title is the power-saving title.
        if (DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")) {
            String join4 = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825", "\uc808\uc57d"});
            Object[] objArr9 = new Object[16];
            objArr9[1] = String.valueOf(R.string.battery_mode_adaptive_power_saving_title);
            objArr9[12] = getContext().getString(R.string.key_adaptive_power_saving);
            objArr9[5] = join4;
            objArr9[9] = "com.samsung.android.sm.ACTION_ADAPTIVE_POWER_SAVING";
            objArr9[10] = hostPackageName;
            objArr9[11] = AdaptivePowerSavingActivity.class.getName();
            objArr9[6] = string3;
            objArr9[7] = PowerModeSettingsActivity.class.getName();
            matrixCursor.addRow(objArr9);
        }
        // Builds a PowerModeConfig for mode "1" so that isSettingEnabled can decide which
        // power-mode rows to emit. Its handlers, handler, result factory and China setting are all
        // filled before the first isSettingEnabled call.
        Context context = getContext();
        PowerModeConfig powerModeConfig = new PowerModeConfig();
        // Cleared first and then replaced with the populated array once the helper call below has
        // added its entries.
        powerModeConfig.handlers = null;
        powerModeConfig.mode = "1";
        powerModeConfig.context = context;
        // The integer keys placed in this array are the same numbers later passed to
        // isSettingEnabled (0, 1, 2, 3, 4, 6, 10, 11, 12).
        SparseArray sparseArray = new SparseArray<>();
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
        // Receives the array together with keys 14 and 15, the two keys not put directly above.
        ValueUtils.putHelpers(context, sparseArray, 14, context, 15);
        powerModeConfig.handlers = sparseArray;
        PowerModeHandler powerModeHandler = new PowerModeHandler(0);
        powerModeHandler.context = context;
        powerModeConfig.handler = powerModeHandler;
        // The result factory and the China setting are both constructed over the same array
        // instance that the config holds.
        ClearDataResultFactory clearDataResultFactory = new ClearDataResultFactory(sparseArray);
        powerModeConfig.resultFactory = clearDataResultFactory;
        powerModeConfig.chinaSetting = new ChinaSetting(context, sparseArray);
        // The standard-mode row, and the maximum-mode row when setting 12 is enabled, are indexed
        // only when isVersionAtLeast170500 is true.
        if (SupportUtils.isVersionAtLeast170500()) {
            Object[] objArr10 = new Object[16];
            objArr10[1] = String.valueOf(R.string.power_saving_mode_standard);
            objArr10[12] = getContext().getString(R.string.key_power_mode_standard);
            objArr10[9] = "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
            objArr10[10] = hostPackageName;
            objArr10[11] = PowerModeSettingsActivity.class.getName();
            objArr10[6] = string3;
            objArr10[7] = PowerModeSettingsActivity.class.getName();
            matrixCursor.addRow(objArr10);
            if (powerModeConfig.isSettingEnabled(12)) {
                Object[] objArr11 = new Object[16];
                objArr11[1] = String.valueOf(R.string.power_saving_mode_maximum);
                objArr11[12] = getContext().getString(R.string.key_power_mode_maximum);
                // A single keyword, so the join yields that string unchanged.
                objArr11[5] = TextUtils.join(",", new String[]{"\ucd08\uc808\uc804"});
                objArr11[9] = "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
                objArr11[10] = hostPackageName;
                objArr11[11] = PowerModeSettingsActivity.class.getName();
                objArr11[6] = string3;
                objArr11[7] = PowerModeSettingsActivity.class.getName();
                matrixCursor.addRow(objArr11);
            }
        }
        // The version check picks the action and class shared by the rows below. Example: true
        // gives the detail-settings action with PowerModeDetailSettingsActivity; false gives the
        // settings action with PowerModeSettingsActivity.
        boolean isVersionAtLeast170500 = SupportUtils.isVersionAtLeast170500();
        String defaultAction = "com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS";
        if (isVersionAtLeast170500) {
            defaultAction = "com.samsung.android.sm.ACTION_POWER_MODE_DETAIL_SETTINGS";
        }
        String targetAction = defaultAction;
        if (isVersionAtLeast170500) {
            targetClass = PowerModeDetailSettingsActivity.class.getName();
        } else {
            targetClass = PowerModeSettingsActivity.class.getName();
        }
        // Parent title follows the same split: the standard-mode title when true, otherwise the
        // power-saving title.
        String string4 = isVersionAtLeast170500 ? getContext().getString(R.string.power_saving_mode_standard) : string3;
        // Each following row is emitted only if the config reports its integer key enabled; rows
        // differ only in title, key and keywords, not in destination.
        if (powerModeConfig.isSettingEnabled(4)) {
            Object[] objArr12 = new Object[16];
            objArr12[1] = String.valueOf(R.string.limit_apps_and_home_screen);
            objArr12[12] = getContext().getString(R.string.key_power_mode_limit_apps_and_home_screen);
            objArr12[5] = TextUtils.join(",", new String[]{"\ucd08\uc808\uc804"});
            objArr12[9] = targetAction;
            objArr12[10] = hostPackageName;
            objArr12[11] = targetClass;
            objArr12[6] = string4;
            objArr12[7] = targetClass;
            matrixCursor.addRow(objArr12);
        }
        if (powerModeConfig.isSettingEnabled(2)) {
            Object[] objArr13 = new Object[16];
            objArr13[1] = String.valueOf(R.string.battery_mode_dialog_aod_title);
            objArr13[12] = getContext().getString(R.string.key_power_mode_always_on_display);
            objArr13[5] = TextUtils.join(",", new String[]{"AOD \ub044\uae30"});
            objArr13[9] = targetAction;
            objArr13[10] = hostPackageName;
            objArr13[11] = targetClass;
            objArr13[6] = string4;
            objArr13[7] = targetClass;
            matrixCursor.addRow(objArr13);
        }
        Object[] objArr132 = new Object[16];
        // Unlike the neighbouring rows, this array is allocated before the check, but it is only
        // added to the cursor inside it.
        if (powerModeConfig.isSettingEnabled(1)) {
            objArr132[1] = String.valueOf(R.string.battery_mode_dialog_limit_cpu_title);
            objArr132[12] = getContext().getString(R.string.key_power_mode_cpu_limit);
            objArr132[9] = targetAction;
            objArr132[10] = hostPackageName;
            objArr132[11] = targetClass;
            objArr132[6] = string4;
            objArr132[7] = targetClass;
            matrixCursor.addRow(objArr132);
        }
        if (powerModeConfig.isSettingEnabled(0)) {
            Object[] objArr14 = new Object[16];
            objArr14[1] = String.valueOf(R.string.battery_mode_dialog_brightness_title);
            objArr14[12] = getContext().getString(R.string.key_power_mode_brightness);
            objArr14[9] = targetAction;
            objArr14[10] = hostPackageName;
            objArr14[11] = targetClass;
            objArr14[6] = string4;
            objArr14[7] = targetClass;
            matrixCursor.addRow(objArr14);
        }
        if (powerModeConfig.isSettingEnabled(3)) {
            Object[] objArr15 = new Object[16];
            objArr15[1] = String.valueOf(R.string.battery_mode_turn_off_5g_network);
            objArr15[12] = getContext().getString(R.string.key_power_mode_5g);
            objArr15[9] = targetAction;
            objArr15[10] = hostPackageName;
            objArr15[11] = targetClass;
            objArr15[6] = string4;
            objArr15[7] = targetClass;
            matrixCursor.addRow(objArr15);
        }
        if (powerModeConfig.isSettingEnabled(6)) {
            Object[] objArr16 = new Object[16];
            objArr16[1] = String.valueOf(R.string.battery_mode_motion_smoothness);
            objArr16[12] = getContext().getString(R.string.key_power_mode_motion_smoothness);
            objArr16[9] = targetAction;
            objArr16[10] = hostPackageName;
            objArr16[11] = targetClass;
            objArr16[6] = string4;
            objArr16[7] = targetClass;
            matrixCursor.addRow(objArr16);
        }
        if (powerModeConfig.isSettingEnabled(10)) {
            Object[] objArr17 = new Object[16];
            // Here slot 1 holds resolved text rather than a resource id: the plural is chosen with
            // quantity 30 and formatted with the same 30 as its argument.
            objArr17[1] = getContext().getResources().getQuantityString(R.plurals.battery_mode_screen_time_out, 30, Integer.valueOf(30));
            objArr17[12] = getContext().getString(R.string.key_power_mode_screen_time_out);
            objArr17[9] = targetAction;
            objArr17[10] = hostPackageName;
            objArr17[11] = targetClass;
            objArr17[6] = string4;
            objArr17[7] = targetClass;
            matrixCursor.addRow(objArr17);
        }
        if (powerModeConfig.isSettingEnabled(11)) {
            Object[] objArr18 = new Object[16];
            objArr18[1] = String.valueOf(R.string.battery_mode_dark_mode);
            objArr18[12] = getContext().getString(R.string.key_power_mode_dark_mode);
            objArr18[9] = targetAction;
            objArr18[10] = hostPackageName;
            objArr18[11] = targetClass;
            objArr18[6] = string4;
            objArr18[7] = targetClass;
            matrixCursor.addRow(objArr18);
        }
        // Wireless power share is gated by this feature property and lands on the main battery
        // screen.
        if (DcFeatureConfig.isPropertyEnabled("power.share.wirless")) {
            String join5 = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
            Object[] objArr19 = new Object[16];
            objArr19[1] = String.valueOf(R.string.power_share_title);
            objArr19[12] = getContext().getString(R.string.key_battery_main_wireless_power_share);
            objArr19[5] = join5;
            objArr19[9] = "com.samsung.android.sm.ACTION_BATTERY";
            objArr19[10] = hostPackageName;
            objArr19[11] = BatteryActivity.class.getName();
            objArr19[6] = string2;
            objArr19[7] = BatteryActivity.class.getName();
            matrixCursor.addRow(objArr19);
        }
        // Background usage limits entry is indexed unconditionally and opens the main battery
        // screen.
        Object[] objArr20 = new Object[16];
        objArr20[1] = String.valueOf(R.string.battery_settings_background_usage_limits_title);
        objArr20[12] = getContext().getString(R.string.key_battery_main_app_power_management);
        objArr20[9] = "com.samsung.android.sm.ACTION_BATTERY";
        objArr20[10] = hostPackageName;
        objArr20[11] = BatteryActivity.class.getName();
        objArr20[6] = string2;
        objArr20[7] = BatteryActivity.class.getName();
        matrixCursor.addRow(objArr20);
        // Parent title for the app power management rows below, resolved from the same resource as
        // the row above.
        String string5 = getContext().getString(R.string.battery_settings_background_usage_limits_title);
        // One four-entry keyword list shared by all the app-sleep rows below.
        String join6 = TextUtils.join(",", new String[]{"\ubc30\ud130\ub9ac", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\uc800\uc804\ub825"});
        Object[] objArr21 = new Object[16];
        objArr21[1] = String.valueOf(R.string.battery_settings_app_power_management);
        objArr21[12] = getContext().getString(R.string.key_put_unused_apps_to_sleep);
        objArr21[5] = join6;
        objArr21[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        objArr21[10] = hostPackageName;
        objArr21[11] = AppPowerManagementActivity.class.getName();
        objArr21[6] = string5;
        objArr21[7] = AppPowerManagementActivity.class.getName();
        matrixCursor.addRow(objArr21);
        Object[] objArr22 = new Object[16];
        objArr22[1] = String.valueOf(R.string.battery_settings_sleeping_apps);
        // The sleeping, deep sleeping and never sleeping app rows use literal keys instead of
        // resource strings.
        objArr22[12] = "sleeping_apps_list";
        objArr22[5] = join6;
        objArr22[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        objArr22[10] = hostPackageName;
        objArr22[11] = AppPowerManagementActivity.class.getName();
        objArr22[6] = string5;
        objArr22[7] = AppPowerManagementActivity.class.getName();
        matrixCursor.addRow(objArr22);
        // Deep sleeping apps are indexed only when manual deep sleep is supported; a log line
        // records each time the row is added.
        if (AppPowerUtils.supportManualDeepSleep()) {
            Log.i("DC.SettingBatterySearchProvider", "added deep sleeping!!!");
            Object[] objArr23 = new Object[16];
            objArr23[1] = String.valueOf(R.string.deep_sleeping_apps_title);
            objArr23[12] = "deep_sleeping_apps_list";
            objArr23[5] = join6;
            objArr23[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
            objArr23[10] = hostPackageName;
            objArr23[11] = AppPowerManagementActivity.class.getName();
            objArr23[6] = string5;
            objArr23[7] = AppPowerManagementActivity.class.getName();
            matrixCursor.addRow(objArr23);
        }
        // Never sleeping apps are indexed unconditionally, with the same destination and keywords
        // as the sleeping apps row.
        Object[] objArr24 = new Object[16];
        objArr24[1] = String.valueOf(R.string.battery_settings_never_sleeping_apps_title);
        objArr24[12] = "never_sleeping_apps_list";
        objArr24[5] = join6;
        objArr24[9] = "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING";
        objArr24[10] = hostPackageName;
        objArr24[11] = AppPowerManagementActivity.class.getName();
        objArr24[6] = string5;
        objArr24[7] = AppPowerManagementActivity.class.getName();
        matrixCursor.addRow(objArr24);
        Object[] objArr25 = new Object[16];
        objArr25[1] = String.valueOf(R.string.battery_adaptive_battery_title);
        objArr25[12] = getContext().getString(R.string.key_adaptive_battery);
        objArr25[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
        objArr25[9] = "com.samsung.android.sm.ACTION_START_ADAPTIVE_BATTERY_MENU";
        objArr25[10] = hostPackageName;
        objArr25[11] = AdaptiveBatteryMenuActivity.class.getName();
        objArr25[6] = string5;
        // The intent opens AdaptiveBatteryMenuActivity (slot 11) while slot 7 names
        // AppPowerManagementActivity, under the background usage limits title.
        objArr25[7] = AppPowerManagementActivity.class.getName();
        matrixCursor.addRow(objArr25);
        // Every charging row, including the charging-information switch, depends on this check;
        // when it fails none of them are indexed.
        if (BatterySettingUtils.isFastChargingFeatureAvailable(getContext())) {
            Object[] objArr26 = new Object[16];
            objArr26[1] = String.valueOf(R.string.battery_settings_charging_settings);
            objArr26[12] = getContext().getString(R.string.key_battery_main_charging_settings);
            objArr26[5] = TextUtils.join(",", new String[]{"\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac"});
            objArr26[9] = "com.samsung.android.sm.ACTION_BATTERY";
            objArr26[10] = hostPackageName;
            objArr26[11] = BatteryActivity.class.getName();
            objArr26[6] = string2;
            objArr26[7] = BatteryActivity.class.getName();
            matrixCursor.addRow(objArr26);
            // From here on string2 is the charging settings title, so the rows below list the
            // charging screen as their parent.
            string2 = getContext().getString(R.string.battery_settings_charging_settings);
            // Fast cable and super fast cable rows are checked independently, so both, one or
            // neither may be added.
            if (BatterySettingUtils.isFastCableChargingSupported()) {
                Object[] objArr27 = new Object[16];
                objArr27[1] = String.valueOf(R.string.fast_charging);
                objArr27[12] = getContext().getString(R.string.key_battery_charging_menu_fast_cable_charge);
                objArr27[5] = TextUtils.join(",", new String[]{"\ube60\ub978 \ucda9\uc804", "\uae09\uc18d \ucda9\uc804", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\ubc30\ud130\ub9ac"});
                objArr27[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
                objArr27[10] = hostPackageName;
                objArr27[11] = BatteryAdvancedMenuActivity.class.getName();
                objArr27[6] = string2;
                objArr27[7] = BatteryAdvancedMenuActivity.class.getName();
                matrixCursor.addRow(objArr27);
            }
            if (BatterySettingUtils.isSuperFastCableSupported()) {
                Object[] objArr28 = new Object[16];
                objArr28[1] = String.valueOf(R.string.super_fast_cable_charging);
                objArr28[12] = getContext().getString(R.string.key_battery_charging_menu_super_fast_cable_charge);
                objArr28[5] = TextUtils.join(",", new String[]{"\ube60\ub978 \ucda9\uc804", "\uae09\uc18d \ucda9\uc804", "\ubc27\ub370\ub9ac", "\ubc27\ub300\ub9ac", "\ubc30\ud130\ub9ac"});
                objArr28[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
                objArr28[10] = hostPackageName;
                objArr28[11] = BatteryAdvancedMenuActivity.class.getName();
                objArr28[6] = string2;
                objArr28[7] = BatteryAdvancedMenuActivity.class.getName();
                matrixCursor.addRow(objArr28);
            }
            if (BatterySettingUtils.isFastWirelessChargingSupported()) {
                Object[] objArr29 = new Object[16];
                objArr29[1] = String.valueOf(R.string.fast_wireless_charging);
                // The property only changes the key in slot 12; action, classes, package and
                // parent title are the same in both branches.
                if (DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                    objArr29[12] = getContext().getString(R.string.key_battery_charging_menu_fast_wireless_charge_night_mode);
                    objArr29[7] = BatteryAdvancedMenuActivity.class.getName();
                    objArr29[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
                    objArr29[11] = BatteryAdvancedMenuActivity.class.getName();
                } else {
                    objArr29[12] = getContext().getString(R.string.key_battery_charging_menu_fast_wireless_charge);
                    objArr29[7] = BatteryAdvancedMenuActivity.class.getName();
                    objArr29[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
                    objArr29[11] = BatteryAdvancedMenuActivity.class.getName();
                }
                objArr29[10] = hostPackageName;
                objArr29[6] = string2;
                matrixCursor.addRow(objArr29);
            }
            // Charging information is nested inside the fast-charging check, so it is never
            // indexed on its own even when always available.
            if (ChargingInfoUtils.isChargingInfoAlwaysAvailable(getContext())) {
                Object[] objArr30 = new Object[16];
                objArr30[1] = String.valueOf(R.string.battery_settings_charging_info_switch);
                objArr30[12] = getContext().getString(R.string.key_battery_main_aod_charging_information_switch);
                objArr30[9] = "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU";
                objArr30[10] = hostPackageName;
                objArr30[11] = BatteryAdvancedMenuActivity.class.getName();
                objArr30[6] = string2;
                objArr30[7] = BatteryAdvancedMenuActivity.class.getName();
                matrixCursor.addRow(objArr30);
            }
        }
        // Row order follows the checks above; rows whose condition failed are simply absent.
        return matrixCursor;
    }

    @Override
    public final MatrixCursor getSiteMapEntries() {
        // Site-map rows have four slots: 0 the parent activity class, 1 its title, 2 the child
        // activity class, 3 the child title.
        MatrixCursor matrixCursor = new MatrixCursor(SearchColumns.SITE_MAP);
        String name = PowerModeSettingsActivity.class.getName();
        String name2 = BatteryActivity.class.getName();
        Object[] objArr = new Object[4];
        objArr[1] = getContext().getString(R.string.title_battery);
        objArr[0] = name2;
        objArr[3] = getContext().getString(R.string.power_saving);
        objArr[2] = name;
        matrixCursor.addRow(objArr);
        String name3 = AppPowerManagementActivity.class.getName();
        String name4 = BatteryActivity.class.getName();
        Object[] objArr2 = new Object[4];
        objArr2[1] = getContext().getString(R.string.title_battery);
        objArr2[0] = name4;
        objArr2[3] = getContext().getString(R.string.battery_settings_background_usage_limits_title);
        objArr2[2] = name3;
        matrixCursor.addRow(objArr2);
        // This link is added unconditionally, unlike the protection rows in
        // getXmlResourcesToIndex, which depend on feature checks.
        String name5 = JalviBexActivity.class.getName();
        String name6 = BatteryActivity.class.getName();
        Object[] objArr3 = new Object[4];
        objArr3[1] = getContext().getString(R.string.title_battery);
        objArr3[0] = name6;
        objArr3[3] = getContext().getString(R.string.battery_protection);
        objArr3[2] = name5;
        matrixCursor.addRow(objArr3);
        String name7 = BatteryAdvancedMenuActivity.class.getName();
        String name8 = BatteryActivity.class.getName();
        Object[] objArr4 = new Object[4];
        objArr4[1] = getContext().getString(R.string.title_battery);
        objArr4[0] = name8;
        objArr4[3] = getContext().getString(R.string.battery_settings_charging_settings);
        objArr4[2] = name7;
        matrixCursor.addRow(objArr4);
        // The last link runs from the power-saving screen to the standard-mode detail screen
        // instead of from the battery screen.
        String name9 = PowerModeSettingsActivity.class.getName();
        String name10 = PowerModeDetailSettingsActivity.class.getName();
        Object[] objArr5 = new Object[4];
        objArr5[1] = getContext().getString(R.string.power_saving);
        objArr5[0] = name9;
        objArr5[3] = getContext().getString(R.string.power_saving_mode_standard);
        objArr5[2] = name10;
        matrixCursor.addRow(objArr5);
        return matrixCursor;
    }

    @Override
    public final String getDataVersion() {
        // Concatenates the package version code and the default locale with no separator. Example:
        // version 1234 with locale en_US gives "1234en_US"; changing either value changes the
        // string.
        String valueOf = String.valueOf(AppManagerUtils.getVersionCode(getContext(), getContext().getPackageName()));
        String locale = Locale.getDefault().toString();
        // Logs both parts before returning so the reported version and language can be checked.
        Log.i("DC.SettingBatterySearchProvider", "version : " + valueOf + ", lang : " + locale);
        return valueOf + locale;
    }

    @Override
    public final boolean onCreate() {
        // Returning true tells the ContentProvider framework the provider loaded; no setup is
        // needed because every query builds its data on demand.
        return true;
    }
}
