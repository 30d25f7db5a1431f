/*
 * Describes one menu entry whose integer type picks a branch in two parallel switches: isAvailable
 * decides whether the entry is shown on this device, and createIntent decides which Intent opens
 * it. isAvailable checks feature properties, installed packages and helper utilities, or, for
 * types 12 and 14 to 17, a freshly built map of power-mode settings. Types without a case defer to
 * ActionBase. createIntent mostly builds an Intent pinned to the calling app's own package with a
 * fixed action, and adds a fragment-args extra chosen by substrings of the inherited key. Several
 * branches cast key to String and call contains on it, so those types need a non-null String key.
 */
package powermode;

import chart.axis.ActionBase;

import app.battery.ChargingInfoUtils;
import app.battery.AppPowerUtils;
import app.battery.JalviBexHelper;
import app.battery.BatterySettingUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.util.SparseArray;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity;

import app.pritaren.PritaRenUtils;

import app.powermode3.ScreenTimeOutPowerMode;
import app.powermode3.ClearDataActionMode;
import app.powermode3.AodSetting;
import app.powermode3.AccessibilitySetting;
import app.powermode3.PowerModeSetting;
import app.powermode3.BrightnessSetting;
import app.powermode3.DarkModeSetting;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.ClearDataAction4;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ClearDataAction7;
import app.powermode3.AppStateCollector;

import app.util.SmUtils;

import app.compat.DcFeatureConfig;
import app.compat.HiddenApiCompat;

import app.analytics.ValueUtils;

import ram.PrisaVelUtils;

import app.security.SecurityUtils;

/**
 * Nothing in this class writes type or key after construction.
 */
public final class PowerModeMenuItem extends ActionBase {
    public final int type;

    public PowerModeMenuItem(int type) {
        // Every item passes the same value 4 to ActionBase, so items differ only by type and the
        // inherited key.
        super(4);
        this.type = type;
    }

    @Override
    public boolean isAvailable(Context context) {
        // Types with no case here (0, 1, 5, 10, 13, 20, 21, 23, 24 and any value outside the
        // listed cases) reach the default and take ActionBase's answer.
        switch (this.type) {
            case 2:
                // A null result hides the entry, and any non-null result shows it.
                if (PrisaVelUtils.getPrisaVelSizeList(context) == null) {
                    return false;
                }
                return true;
            case 3:
                // The entry is shown only when the package that createIntent case 3 targets is
                // installed and the dc.secure.phone property is off.
                if (!SmUtils.isPackageInstalled(context, new PkgUid("com.samsung.android.voc")) || DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
                    return false;
                }
                return true;
            case 4:
                return PritaRenUtils.isPritaRenEnabled(context);
            case 6:
                // Only keys containing frequent_alert depend on background ad restriction support,
                // and other keys are always shown. key must be a non-null String here, or the cast
                // or the contains call throws.
                return ((String) this.key).contains("frequent_alert") ? SmUtils.isBgAdRestrictionSupported(context) : true;
            case 7:
                // The entry is hidden when HiddenApiCompat.isMyFilesHidden returns true for the
                // calling process's user.
                if (HiddenApiCompat.isMyFilesHidden(context.getPackageManager(), Process.myUserHandle())) {
                    return false;
                }
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 11:
                return DcFeatureConfig.isPropertyEnabled("support.ai.powersaving");
            case 12:
                // Every call builds a fresh map of twelve setting objects under keys 0 to 8 and 10
                // to 12, then passes it to ValueUtils.putHelpers before the lookup.
                SparseArray theseSettings = new SparseArray();
                theseSettings.put(8, new ClearDataActionMode(context, 0));
                theseSettings.put(1, new BrightnessSetting(context));
                theseSettings.put(2, new AodSetting(context));
                theseSettings.put(3, new AppStateCollector(context));
                theseSettings.put(5, new ClearDataActionMode(context, 1));
                theseSettings.put(6, new PowerModeRefreshRate(context));
                theseSettings.put(7, new ClearDataAction7(context));
                theseSettings.put(4, new ClearDataAction4(context));
                theseSettings.put(12, new PowerModeEbsSetting(context));
                theseSettings.put(0, new AccessibilitySetting(context));
                theseSettings.put(10, new ScreenTimeOutPowerMode(context));
                theseSettings.put(11, new DarkModeSetting(context));
                ValueUtils.putHelpers(context, theseSettings, 14, context, 15);
                // A missing index makes the entry unavailable. A present entry must be a
                // PowerModeSetting, or the cast throws ClassCastException.
                PowerModeSetting setting = theseSettings.indexOfKey(3) >= 0 ? (PowerModeSetting) theseSettings.get(3) : null;
                if (setting == null) {
                    return false;
                }
                // Only the entry under key 3 is read, and its isEnabledByDevice result becomes the
                // answer.
                return setting.isEnabledByDevice();
            case 14:
                // Builds the same map as case 12, but this type reads key 2, which was filled
                // above with an AodSetting.
                theseSettings = new SparseArray();
                theseSettings.put(8, new ClearDataActionMode(context, 0));
                theseSettings.put(1, new BrightnessSetting(context));
                theseSettings.put(2, new AodSetting(context));
                theseSettings.put(3, new AppStateCollector(context));
                theseSettings.put(5, new ClearDataActionMode(context, 1));
                theseSettings.put(6, new PowerModeRefreshRate(context));
                theseSettings.put(7, new ClearDataAction7(context));
                theseSettings.put(4, new ClearDataAction4(context));
                theseSettings.put(12, new PowerModeEbsSetting(context));
                theseSettings.put(0, new AccessibilitySetting(context));
                theseSettings.put(10, new ScreenTimeOutPowerMode(context));
                theseSettings.put(11, new DarkModeSetting(context));
                ValueUtils.putHelpers(context, theseSettings, 14, context, 15);
                // As in case 12, a present entry must cast to PowerModeSetting and a missing one
                // hides the item.
                setting = theseSettings.indexOfKey(2) >= 0 ? (PowerModeSetting) theseSettings.get(2) : null;
                if (setting == null) {
                    return false;
                }
                return setting.isEnabledByDevice();
            case 15:
                // Builds the same map again, and this type reads key 0, which was filled with an
                // AccessibilitySetting.
                theseSettings = new SparseArray();
                theseSettings.put(8, new ClearDataActionMode(context, 0));
                theseSettings.put(1, new BrightnessSetting(context));
                theseSettings.put(2, new AodSetting(context));
                theseSettings.put(3, new AppStateCollector(context));
                theseSettings.put(5, new ClearDataActionMode(context, 1));
                theseSettings.put(6, new PowerModeRefreshRate(context));
                theseSettings.put(7, new ClearDataAction7(context));
                theseSettings.put(4, new ClearDataAction4(context));
                theseSettings.put(12, new PowerModeEbsSetting(context));
                theseSettings.put(0, new AccessibilitySetting(context));
                theseSettings.put(10, new ScreenTimeOutPowerMode(context));
                theseSettings.put(11, new DarkModeSetting(context));
                ValueUtils.putHelpers(context, theseSettings, 14, context, 15);
                setting = theseSettings.indexOfKey(0) >= 0 ? (PowerModeSetting) theseSettings.get(0) : null;
                if (setting == null) {
                    return false;
                }
                return setting.isEnabledByDevice();
            case 16:
                // Builds the same map again, and this type reads key 1, which was filled with a
                // BrightnessSetting.
                theseSettings = new SparseArray();
                theseSettings.put(8, new ClearDataActionMode(context, 0));
                theseSettings.put(1, new BrightnessSetting(context));
                theseSettings.put(2, new AodSetting(context));
                theseSettings.put(3, new AppStateCollector(context));
                theseSettings.put(5, new ClearDataActionMode(context, 1));
                theseSettings.put(6, new PowerModeRefreshRate(context));
                theseSettings.put(7, new ClearDataAction7(context));
                theseSettings.put(4, new ClearDataAction4(context));
                theseSettings.put(12, new PowerModeEbsSetting(context));
                theseSettings.put(0, new AccessibilitySetting(context));
                theseSettings.put(10, new ScreenTimeOutPowerMode(context));
                theseSettings.put(11, new DarkModeSetting(context));
                ValueUtils.putHelpers(context, theseSettings, 14, context, 15);
                setting = theseSettings.indexOfKey(1) >= 0 ? (PowerModeSetting) theseSettings.get(1) : null;
                if (setting == null) {
                    return false;
                }
                return setting.isEnabledByDevice();
            case 17:
                // Builds the same map again, and this type reads key 4, which was filled with a
                // ClearDataAction4.
                theseSettings = new SparseArray();
                theseSettings.put(8, new ClearDataActionMode(context, 0));
                theseSettings.put(1, new BrightnessSetting(context));
                theseSettings.put(2, new AodSetting(context));
                theseSettings.put(3, new AppStateCollector(context));
                theseSettings.put(5, new ClearDataActionMode(context, 1));
                theseSettings.put(6, new PowerModeRefreshRate(context));
                theseSettings.put(7, new ClearDataAction7(context));
                theseSettings.put(4, new ClearDataAction4(context));
                theseSettings.put(12, new PowerModeEbsSetting(context));
                theseSettings.put(0, new AccessibilitySetting(context));
                theseSettings.put(10, new ScreenTimeOutPowerMode(context));
                theseSettings.put(11, new DarkModeSetting(context));
                ValueUtils.putHelpers(context, theseSettings, 14, context, 15);
                setting = theseSettings.indexOfKey(4) >= 0 ? (PowerModeSetting) theseSettings.get(4) : null;
                if (setting == null) {
                    return false;
                }
                return setting.isEnabledByDevice();
            case 18:
                // This type needs security.remove off and dual auto scan support. Case 19 needs
                // only the property to be off.
                if (!DcFeatureConfig.isPropertyEnabled("security.remove") && SecurityUtils.isDualAutoScanSupported(context)) {
                    return true;
                }
                return false;
            case 19:
                if (DcFeatureConfig.isPropertyEnabled("security.remove")) {
                    return false;
                }
                return true;
            case 22:
                return AppPowerUtils.supportManualDeepSleep();
            case 25:
                // A null key is shown, and so is a key without indicator. A key containing
                // indicator is shown only when support.show.battery.percent is on. For example,
                // key battery_indicator with that property off returns false.
                if (((String) this.key) == null || !((String) this.key).contains("indicator") || DcFeatureConfig.isPropertyEnabled("support.show.battery.percent")) {
                    return true;
                }
                return false;
            case 26:
                // Requires both the support.battery.protection property and
                // JalviBexHelper.isEnabled.
                if (!DcFeatureConfig.isPropertyEnabled("support.battery.protection") || !JalviBexHelper.isEnabled()) {
                    return false;
                }
                return true;
            case 27:
                // isSupport starts true, so a key naming neither feature depends only on the
                // fast-charging check below. fast_charging is tested before aod_info, so a key
                // containing both uses the cable check. For example, an aod_info key with charging
                // info not always available returns false.
                boolean isSupport = true;
                if (((String) this.key).contains("fast_charging")) {
                    isSupport = BatterySettingUtils.isFastCableChargingSupported();
                } else if (((String) this.key).contains("aod_info")) {
                    isSupport = ChargingInfoUtils.isChargingInfoAlwaysAvailable(context);
                }
                if (!isSupport || !BatterySettingUtils.isFastChargingFeatureAvailable(context)) {
                    return false;
                }
                return true;
            case 28:
                // createIntent has no case 28, so its default branch builds the wireless charging
                // Intent for this type.
                return BatterySettingUtils.isFastWirelessChargingSupported();
            default:
                return super.isAvailable(context);
        }
    }

    @Override
    public final Intent createIntent(Context context) {
        Intent intent;
        switch (this.type) {
            case 0:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_RAM_EXCEPTED_APPS");
                return intent;
            case 1:
                String target = (String) this.key;
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_RAM");
                // key must be non-null here. Only keys containing resident get the extra naming
                // key_resident_apps.
                if (target.contains("resident")) {
                    // The :settings:fragment_args_key extra carries the preference key the target
                    // screen receives, and the later cases use the same extra name.
                    intent.putExtra(":settings:fragment_args_key", "key_resident_apps");
                }
                return intent;
            case 2:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_RAM_PLUS_ACTIVITY");
                return intent;
            case 3:
                // Builds a VIEW Intent on a custom-scheme URI, limited to the same package that
                // isAvailable case 3 requires to be installed.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("voc://view/diagnosisGate?referer=WELRATIA"));
                intent.setPackage("com.samsung.android.voc");
                return intent;
            case 4:
                // The Intent comes wholly from PritaRenUtils, and context is not used.
                return PritaRenUtils.createToggleIntent();
            case 5:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_DASHBOARD_FROM_WELNETIX");
                return intent;
            case 6:
                // Types 6 and 7 pass the action to the constructor instead of calling setAction,
                // which gives the same result.
                intent = new Intent("com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY");
                intent.setPackage(context.getPackageName());
                return intent;
            case 7:
                intent = new Intent("com.samsung.android.sm.ACTION_STORAGE");
                intent.setPackage(context.getPackageName());
                return intent;
            case 8:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY");
                return intent;
            case 9:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_START_AUTO_RESTART_ACTIVITY");
                return intent;
            case 10:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY");
                return intent;
            case 11:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_ADAPTIVE_POWER_SAVING");
                return intent;
            case 12:
                intent = new Intent();
                // Types 12 to 17 all open PowerModeSettingsActivity by explicit class with no
                // extras, so the activity cannot tell which of these types opened it.
                intent.setClass(context, PowerModeSettingsActivity.class);
                return intent;
            case 13:
                intent = new Intent();
                intent.setClass(context, PowerModeSettingsActivity.class);
                return intent;
            case 14:
                intent = new Intent();
                intent.setClass(context, PowerModeSettingsActivity.class);
                return intent;
            case 15:
                intent = new Intent();
                intent.setClass(context, PowerModeSettingsActivity.class);
                return intent;
            case 16:
                intent = new Intent();
                intent.setClass(context, PowerModeSettingsActivity.class);
                return intent;
            case 17:
                intent = new Intent();
                intent.setClass(context, PowerModeSettingsActivity.class);
                return intent;
            case 18:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.USE_DEVICE_PROTECTION");
                return intent;
            case 19:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                // The action name comes from SmUtils at run time rather than being fixed here.
                intent.setAction(SmUtils.getSecurityActionName());
                return intent;
            case 20:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_START_ADAPTIVE_BATTERY_MENU");
                return intent;
            case 21:
                String powerManagementKey = (String) this.key;
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
                // key must be non-null. Only keys containing unused get the extra, whose value is
                // read from the app's string resources.
                if (powerManagementKey.contains("unused")) {
                    intent.putExtra(":settings:fragment_args_key", context.getString(R.string.key_put_unused_apps_to_sleep));
                    return intent;
                }
                return intent;
            case 22:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
                // Types 22 to 24 share one action and differ only in the fixed list key passed as
                // the extra.
                intent.putExtra(":settings:fragment_args_key", "deep_sleeping_apps_list");
                return intent;
            case 23:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
                intent.putExtra(":settings:fragment_args_key", "sleeping_apps_list");
                return intent;
            case 24:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
                intent.putExtra(":settings:fragment_args_key", "never_sleeping_apps_list");
                return intent;
            case 25:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY");
                String batteryKey = (String) this.key;
                // Unlike isAvailable case 25, this branch calls contains on key directly, so a
                // null key throws NullPointerException. indicator wins over auto_dim_screen when a
                // key contains both, and a key with neither opens the battery screen with no
                // extra.
                if (batteryKey.contains("indicator")) {
                    intent.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_main_percentage_switch));
                    return intent;
                } else if (batteryKey.contains("auto_dim_screen")) {
                    intent.putExtra(":settings:fragment_args_key", context.getString(R.string.key_auto_dim_screen));
                    return intent;
                } else {
                    return intent;
                }
            case 26:
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_PROTECTION");
                return intent;
            case 27:
                target = (String) this.key;
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
                // fast_charging is checked first, matching isAvailable case 27. A key with neither
                // substring opens the menu with no extra.
                if (target.contains("fast_charging")) {
                    intent.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_charging_menu_fast_cable_charge));
                } else if (target.contains("aod_info")) {
                    intent.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_main_aod_charging_information_switch));
                }
                return intent;
            default:
                // Type 28 and any other unlisted type land here. With power.ufast.wireless on, the
                // Intent opens the fast wireless charging screen at the night-mode preference.
                // Otherwise it opens the advanced battery menu at the fast wireless preference.
                intent = new Intent();
                intent.setPackage(context.getPackageName());
                if (DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                    intent.setAction("com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING");
                    intent.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_charging_menu_fast_wireless_charge_night_mode));
                    return intent;
                }
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
                intent.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_charging_menu_fast_wireless_charge));
                return intent;
        }
    }
}
