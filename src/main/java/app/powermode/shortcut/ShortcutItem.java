/*
 * Builds the launch Intent for one settings shortcut and decides whether that shortcut is shown,
 * both chosen by the integer type passed to the constructor. createIntent and isAvailable each
 * switch on the same type codes, and a code must be handled in both to behave on purpose. Types
 * 14, 18, 20 and 24 also read the inherited key field as a String and look for substrings in it,
 * to pick a fragment to scroll to or to hide the entry. Most intents target this app's own package
 * by action name. Availability comes from device feature properties, helper checks, or a lookup in
 * a freshly built table of power-mode items.
 */
package app.powermode.shortcut;

import base.BaseDialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import battery.AdaptiveBatteryHelper;
import app.battery.AppPowerUtils;
import battery.BatteryProtectionSettings;
import app.battery.ChargingInfoUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity;

import app.pritaren.PritaRenUtils;

import app.powermode.AdaptiveChargeReceiver;
import app.powermode.AodItem;
import app.powermode.AppPowerCheckItem;
import app.powermode.AppUsageCheckItem;
import app.powermode.AutoBrightnessHandler;
import app.powermode.BackgroundAppHandler;
import app.powermode.CpuLimitItem;
import app.powermode.CoverRefreshRateItem;
import app.powermode.DeviceProtectionCheckItem;
import app.powermode.ExtremeBatteryToggle;
import app.powermode.PowerModeToggle;
import app.powermode.RefreshRateToggle;

import app.analytics.util.AppUtils;
import com.samsung.android.sm.common.CommonUtils;

import app.compat.DcFeatureConfig;

import helper.ToggleArrayHelper;

import prisavel.JalriLorChecker;
import protection.DeviceProtectionChecker;

/**
 * One instance stands for one shortcut entry. Its type is fixed at construction, and createIntent
 * and isAvailable read it on every call, so neither keeps any result from one call to the next.
 */
public final class ShortcutItem extends BaseDialog {
    /**
     * Selects the branch in both switches. Codes 0 to 27 have their own intent cases, and any
     * other value falls to the dashboard intent in createIntent and to the superclass check in
     * isAvailable.
     */
    public final int type;

    /**
     * The same fixed argument 5 goes to BaseDialog for every type, so the type is the only thing
     * that tells one instance from another.
     */
    public ShortcutItem(int type) {
        super(5);
        this.type = type;
    }

    /**
     * Returns a new Intent on each call, so a caller may add extras or flags without touching
     * later results.
     */
    @Override
    public final Intent createIntent(Context context) {
        // Every case returns at once, so no case falls into the next. Types 14, 18, 20 and 24 need
        // key to be a String: any other class throws ClassCastException at the cast, and a null
        // key throws NullPointerException at contains.
        switch (this.type) {
            case 0:
                // Setting the package limits resolution to activities of this same app that
                // declare the action, so another app cannot answer the shortcut.
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY");
                return intent;
            case 1:
                Intent intent2 = new Intent();
                intent2.setPackage(context.getPackageName());
                intent2.setAction("com.samsung.android.sm.ACTION_START_AUTO_RESTART_ACTIVITY");
                return intent2;
            case 2:
                Intent intent3 = new Intent();
                intent3.setPackage(context.getPackageName());
                intent3.setAction("com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY");
                return intent3;
            case 3:
                Intent intent4 = new Intent();
                intent4.setPackage(context.getPackageName());
                intent4.setAction("com.samsung.android.sm.ACTION_ADAPTIVE_POWER_SAVING");
                return intent4;
            case 4:
                // Types 4 to 9 all build the same explicit intent for PowerModeSettingsActivity
                // with no extras. The screen opened does not depend on which of these types was
                // chosen; only isAvailable treats them differently.
                Intent intent5 = new Intent();
                intent5.setClass(context, PowerModeSettingsActivity.class);
                return intent5;
            case 5:
                Intent intent6 = new Intent();
                intent6.setClass(context, PowerModeSettingsActivity.class);
                return intent6;
            case 6:
                Intent intent7 = new Intent();
                intent7.setClass(context, PowerModeSettingsActivity.class);
                return intent7;
            case 7:
                Intent intent8 = new Intent();
                intent8.setClass(context, PowerModeSettingsActivity.class);
                return intent8;
            case 8:
                Intent intent9 = new Intent();
                intent9.setClass(context, PowerModeSettingsActivity.class);
                return intent9;
            case 9:
                Intent intent10 = new Intent();
                intent10.setClass(context, PowerModeSettingsActivity.class);
                return intent10;
            case 10:
                Intent intent11 = new Intent();
                intent11.setPackage(context.getPackageName());
                intent11.setAction("com.samsung.android.sm.USE_DEVICE_PROTECTION");
                return intent11;
            case 11:
                Intent intent12 = new Intent();
                intent12.setPackage(context.getPackageName());
                intent12.setAction(AppUtils.getSecurityAction());
                return intent12;
            case 12:
                Intent intent13 = new Intent();
                intent13.setPackage(context.getPackageName());
                intent13.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY");
                return intent13;
            case 13:
                Intent intent14 = new Intent();
                intent14.setPackage(context.getPackageName());
                intent14.setAction("com.samsung.android.sm.ACTION_START_ADAPTIVE_BATTERY_MENU");
                return intent14;
            case 14:
                // The fragment-args extra is added only when the key contains "unused". For
                // example, a key "unused_apps" adds the string resource
                // key_put_unused_apps_to_sleep, while any other key opens the app power management
                // screen with no target fragment.
                String usageKey = (String) this.key;
                Intent intent15 = new Intent();
                intent15.setPackage(context.getPackageName());
                intent15.setAction("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
                if (usageKey.contains("unused")) {
                    intent15.putExtra(":settings:fragment_args_key", context.getString(R.string.key_put_unused_apps_to_sleep));
                }
                return intent15;
            case 15:
                Intent intent16 = new Intent();
                intent16.setPackage(context.getPackageName());
                intent16.setAction("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
                // Types 15, 16 and 17 share one action and differ only in the literal list key
                // passed as the fragment argument, so each opens the same screen positioned at a
                // different list.
                intent16.putExtra(":settings:fragment_args_key", "deep_sleeping_apps_list");
                return intent16;
            case 16:
                Intent intent17 = new Intent();
                intent17.setPackage(context.getPackageName());
                intent17.setAction("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
                intent17.putExtra(":settings:fragment_args_key", "sleeping_apps_list");
                return intent17;
            case 17:
                Intent intent18 = new Intent();
                intent18.setPackage(context.getPackageName());
                intent18.setAction("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
                intent18.putExtra(":settings:fragment_args_key", "never_sleeping_apps_list");
                return intent18;
            case 18:
                Intent intent19 = new Intent();
                intent19.setPackage(context.getPackageName());
                intent19.setAction("com.samsung.android.sm.ACTION_BATTERY");
                // The cast comes after the package and action are set, but it still runs before
                // the key is tested. A key holding both substrings matches "indicator" first, so
                // "auto_dim_screen_indicator" targets the percentage switch.
                String batteryKey = (String) this.key;
                if (batteryKey.contains("indicator")) {
                    intent19.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_main_percentage_switch));
                } else if (batteryKey.contains("auto_dim_screen")) {
                    intent19.putExtra(":settings:fragment_args_key", context.getString(R.string.key_auto_dim_screen));
                }
                return intent19;
            case 19:
                Intent intent20 = new Intent();
                intent20.setPackage(context.getPackageName());
                intent20.setAction("com.samsung.android.sm.ACTION_BATTERY_PROTECTION");
                return intent20;
            case 20:
                // The order decides a key that holds both substrings: "fast_charging" is tested
                // before "aod_info". A key that holds neither gets the advanced menu action with
                // no fragment argument.
                String advancedMenuKey = (String) this.key;
                Intent intent21 = new Intent();
                intent21.setPackage(context.getPackageName());
                intent21.setAction("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
                if (advancedMenuKey.contains("fast_charging")) {
                    intent21.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_charging_menu_fast_cable_charge));
                } else if (advancedMenuKey.contains("aod_info")) {
                    intent21.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_main_aod_charging_information_switch));
                }
                return intent21;
            case 21:
                Intent intent22 = new Intent();
                intent22.setPackage(context.getPackageName());
                // The property chooses between two screens. With it on, the dedicated fast
                // wireless action opens at the night-mode entry. With it off, the general advanced
                // menu opens at the fast wireless entry.
                if (DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                    intent22.setAction("com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING");
                    intent22.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_charging_menu_fast_wireless_charge_night_mode));
                } else {
                    intent22.setAction("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
                    intent22.putExtra(":settings:fragment_args_key", context.getString(R.string.key_battery_charging_menu_fast_wireless_charge));
                }
                return intent22;
            case 22:
                // The action goes in through the constructor, and the package is set after it. The
                // result equals the setAction pattern used in the other cases.
                Intent intent23 = new Intent("com.samsung.android.sm.ACTION_ABOUT_ACTIVITY");
                intent23.setPackage(context.getPackageName());
                return intent23;
            case 23:
                Intent intent24 = new Intent();
                intent24.setPackage(context.getPackageName());
                intent24.setAction("com.samsung.android.sm.ACTION_RAM_EXCEPTED_APPS");
                return intent24;
            case 24:
                String ramKey = (String) this.key;
                Intent intent25 = new Intent();
                intent25.setPackage(context.getPackageName());
                intent25.setAction("com.samsung.android.sm.ACTION_RAM");
                // Only a key containing "resident" adds the literal key_resident_apps as the
                // fragment argument; other keys open the RAM screen at its default position.
                if (ramKey.contains("resident")) {
                    intent25.putExtra(":settings:fragment_args_key", "key_resident_apps");
                }
                return intent25;
            case 25:
                Intent intent26 = new Intent();
                intent26.setPackage(context.getPackageName());
                intent26.setAction("com.samsung.android.sm.ACTION_RAM_PLUS_ACTIVITY");
                return intent26;
            case 26:
                // This is the only case that targets another app's package, using a VIEW action on
                // a fixed URI. isAvailable type 26 checks that package is present before this
                // shortcut is offered.
                Intent intent27 = new Intent("android.intent.action.VIEW", Uri.parse("voc://view/diagnosisGate?referer=WELRATIA"));
                intent27.setPackage("com.samsung.android.voc");
                return intent27;
            case 27:
                // The intent comes entirely from PritaRenUtils, so whether a package is set here
                // depends on that helper, not on this method.
                return PritaRenUtils.createToggleIntent();
            default:
                // Reached only for type codes outside 0 to 27, since every code in that range has
                // its own case above.
                Intent intent28 = new Intent();
                intent28.setPackage(context.getPackageName());
                intent28.setAction("com.samsung.android.sm.ACTION_DASHBOARD_FROM_WELNETIX");
                return intent28;
        }
    }

    /**
     * Types 2, 5, 13, 14, 16, 17, 22, 23 and 24 have no case here and defer to the superclass
     * default, even though createIntent handles them explicitly.
     */
    @Override
    public boolean isAvailable(Context context) {
        // Starting as available means type 20 keys matching neither substring depend only on
        // isAdvancedMenuAvailable. Type 10 starts available and is cleared by either condition.
        boolean available = true;
        // Only type 18 can set this flag. Every other branch ignores it.
        boolean indicatorHidden = false;
        switch (this.type) {
            case 0:
            case 1:
                // Types 0 and 1 are shown with no device check at all.
                return true;
            case 3:
                return DcFeatureConfig.isPropertyEnabled("support.ai.powersaving");
            case 4:
                // Each call builds a new table of twelve power-mode items at keys 0 to 8 and 10 to
                // 12, then lets ToggleArrayHelper add its own entries. Types 4, 6, 7, 8 and 9
                // repeat this build and differ only in the slot they read afterwards.
                SparseArray sparseArray = new SparseArray();
                sparseArray.put(8, new AppUsageCheckItem(context, 0));
                sparseArray.put(1, new CpuLimitItem(context));
                sparseArray.put(2, new AodItem(context));
                sparseArray.put(3, new AppPowerCheckItem(context));
                sparseArray.put(5, new AppUsageCheckItem(context, 1));
                sparseArray.put(6, new RefreshRateToggle(context));
                sparseArray.put(7, new CoverRefreshRateItem(context));
                sparseArray.put(4, new AdaptiveChargeReceiver(context));
                sparseArray.put(12, new ExtremeBatteryToggle(context));
                sparseArray.put(0, new AutoBrightnessHandler(context));
                sparseArray.put(10, new DeviceProtectionCheckItem(context));
                sparseArray.put(11, new BackgroundAppHandler(context));
                // The table is filled before the lookup, so any entry this helper adds or replaces
                // is visible to the slot read on the next line.
                ToggleArrayHelper.putToggles(context, sparseArray, 14, context, 15);
                // indexOfKey gives a negative index when the slot is absent, which leaves the
                // toggle null and makes the method return false. When the slot is present, its
                // object is cast to PowerModeToggle and its isSupported result decides
                // availability.
                PowerModeToggle powerModeToggle = sparseArray.indexOfKey(3) >= 0 ? (PowerModeToggle) sparseArray.get(3) : null;
                if (powerModeToggle != null) {
                    return powerModeToggle.isSupported();
                }
                return false;
            case 6:
                SparseArray sparseArray2 = new SparseArray();
                sparseArray2.put(8, new AppUsageCheckItem(context, 0));
                sparseArray2.put(1, new CpuLimitItem(context));
                sparseArray2.put(2, new AodItem(context));
                sparseArray2.put(3, new AppPowerCheckItem(context));
                sparseArray2.put(5, new AppUsageCheckItem(context, 1));
                sparseArray2.put(6, new RefreshRateToggle(context));
                sparseArray2.put(7, new CoverRefreshRateItem(context));
                sparseArray2.put(4, new AdaptiveChargeReceiver(context));
                sparseArray2.put(12, new ExtremeBatteryToggle(context));
                sparseArray2.put(0, new AutoBrightnessHandler(context));
                sparseArray2.put(10, new DeviceProtectionCheckItem(context));
                sparseArray2.put(11, new BackgroundAppHandler(context));
                ToggleArrayHelper.putToggles(context, sparseArray2, 14, context, 15);
                // Type 6 reads slot 2, where the table above stores an AodItem unless the helper
                // call replaced it, so that item's isSupported result is returned.
                PowerModeToggle powerModeToggle2 = sparseArray2.indexOfKey(2) >= 0 ? (PowerModeToggle) sparseArray2.get(2) : null;
                if (powerModeToggle2 != null) {
                    return powerModeToggle2.isSupported();
                }
                return false;
            case 7:
                SparseArray sparseArray3 = new SparseArray();
                sparseArray3.put(8, new AppUsageCheckItem(context, 0));
                sparseArray3.put(1, new CpuLimitItem(context));
                sparseArray3.put(2, new AodItem(context));
                sparseArray3.put(3, new AppPowerCheckItem(context));
                sparseArray3.put(5, new AppUsageCheckItem(context, 1));
                sparseArray3.put(6, new RefreshRateToggle(context));
                sparseArray3.put(7, new CoverRefreshRateItem(context));
                sparseArray3.put(4, new AdaptiveChargeReceiver(context));
                sparseArray3.put(12, new ExtremeBatteryToggle(context));
                sparseArray3.put(0, new AutoBrightnessHandler(context));
                sparseArray3.put(10, new DeviceProtectionCheckItem(context));
                sparseArray3.put(11, new BackgroundAppHandler(context));
                ToggleArrayHelper.putToggles(context, sparseArray3, 14, context, 15);
                // Type 7 reads slot 0, the AutoBrightnessHandler entry in the table above.
                PowerModeToggle powerModeToggle3 = sparseArray3.indexOfKey(0) >= 0 ? (PowerModeToggle) sparseArray3.get(0) : null;
                if (powerModeToggle3 != null) {
                    return powerModeToggle3.isSupported();
                }
                return false;
            case 8:
                SparseArray sparseArray4 = new SparseArray();
                sparseArray4.put(8, new AppUsageCheckItem(context, 0));
                sparseArray4.put(1, new CpuLimitItem(context));
                sparseArray4.put(2, new AodItem(context));
                sparseArray4.put(3, new AppPowerCheckItem(context));
                sparseArray4.put(5, new AppUsageCheckItem(context, 1));
                sparseArray4.put(6, new RefreshRateToggle(context));
                sparseArray4.put(7, new CoverRefreshRateItem(context));
                sparseArray4.put(4, new AdaptiveChargeReceiver(context));
                sparseArray4.put(12, new ExtremeBatteryToggle(context));
                sparseArray4.put(0, new AutoBrightnessHandler(context));
                sparseArray4.put(10, new DeviceProtectionCheckItem(context));
                sparseArray4.put(11, new BackgroundAppHandler(context));
                ToggleArrayHelper.putToggles(context, sparseArray4, 14, context, 15);
                // Type 8 reads slot 1, the CpuLimitItem entry in the table above.
                PowerModeToggle powerModeToggle4 = sparseArray4.indexOfKey(1) >= 0 ? (PowerModeToggle) sparseArray4.get(1) : null;
                if (powerModeToggle4 != null) {
                    return powerModeToggle4.isSupported();
                }
                return false;
            case 9:
                SparseArray sparseArray5 = new SparseArray();
                sparseArray5.put(8, new AppUsageCheckItem(context, 0));
                sparseArray5.put(1, new CpuLimitItem(context));
                sparseArray5.put(2, new AodItem(context));
                sparseArray5.put(3, new AppPowerCheckItem(context));
                sparseArray5.put(5, new AppUsageCheckItem(context, 1));
                sparseArray5.put(6, new RefreshRateToggle(context));
                sparseArray5.put(7, new CoverRefreshRateItem(context));
                sparseArray5.put(4, new AdaptiveChargeReceiver(context));
                sparseArray5.put(12, new ExtremeBatteryToggle(context));
                sparseArray5.put(0, new AutoBrightnessHandler(context));
                sparseArray5.put(10, new DeviceProtectionCheckItem(context));
                sparseArray5.put(11, new BackgroundAppHandler(context));
                ToggleArrayHelper.putToggles(context, sparseArray5, 14, context, 15);
                // Type 9 reads slot 4, the AdaptiveChargeReceiver entry in the table above.
                PowerModeToggle powerModeToggle5 = sparseArray5.indexOfKey(4) >= 0 ? (PowerModeToggle) sparseArray5.get(4) : null;
                if (powerModeToggle5 != null) {
                    return powerModeToggle5.isSupported();
                }
                return false;
            case 10:
                // Either condition hides the entry: the removal property being on, or
                // DeviceProtectionChecker reporting unavailable. The checker is called only when
                // the property is off, because || stops at the first true.
                if (DcFeatureConfig.isPropertyEnabled("security.remove") || !DeviceProtectionChecker.isAvailable(context)) {
                    available = false;
                }
                return available;
            case 11:
                // Type 11 is the inverse of the same removal property used by type 10, but it does
                // not consult the protection checker.
                return !DcFeatureConfig.isPropertyEnabled("security.remove");
            case 12:
                // Availability follows this property name exactly as written, so the spelling must
                // match the feature key that is read.
                return DcFeatureConfig.isPropertyEnabled("power.share.wirless");
            case 15:
                // Matches createIntent type 15, which opens the deep sleeping apps list. Only this
                // type gets a manual deep sleep check; types 16 and 17 fall to the superclass
                // default.
                return AppPowerUtils.supportManualDeepSleep();
            case 18:
                String batteryKey = (String) this.key;
                // The null check makes a null key count as available. Only a key containing
                // "indicator" on a device without the percentage flag is hidden. For example,
                // "battery_indicator" with the flag off sets indicatorHidden, so the method returns
                // false.
                if (batteryKey != null && batteryKey.contains("indicator") && !DcFeatureConfig.isPropertyEnabled("support.show.battery.percent")) {
                    indicatorHidden = true;
                }
                return !indicatorHidden;
            case 19:
                // Both the feature property and BatteryProtectionSettings must agree. Because &&
                // stops early, the settings check runs only when the property is on.
                return DcFeatureConfig.isPropertyEnabled("support.battery.protection") && BatteryProtectionSettings.isSupported();
            case 20:
                // Unlike type 18, there is no null check here, so a null key throws
                // NullPointerException. For example, "aod_info" with charging info always
                // available, but with the advanced menu unavailable, still ends false at the
                // second check.
                String advancedMenuKey = (String) this.key;
                if (advancedMenuKey.contains("fast_charging")) {
                    available = AdaptiveBatteryHelper.isFastCableChargingSupported();
                } else if (advancedMenuKey.contains("aod_info")) {
                    available = ChargingInfoUtils.isChargingInfoAlwaysAvailable(context);
                }
                if (!available || !AdaptiveBatteryHelper.isAdvancedMenuAvailable(context)) {
                    available = false;
                }
                return available;
            case 21:
                // Only hardware support decides this; the property that createIntent uses to pick
                // the target screen plays no part.
                return AdaptiveBatteryHelper.isFastWirelessChargingSupported();
            case 25:
                // Any non-null list counts as available, including an empty one.
                return JalriLorChecker.getExpandSizeList(context) != null;
            case 26:
                // The target package must be installed and the secure-phone property must be off.
                // These match the external package that createIntent type 26 targets.
                return CommonUtils.isPackageAvailable(context, new PkgUid("com.samsung.android.voc")) && !DcFeatureConfig.isPropertyEnabled("dc.secure.phone");
            case 27:
                return PritaRenUtils.isPritaRenSupported(context);
            default:
                // The fallback for every type code without a case above, including codes outside 0
                // to 27.
                return super.isAvailable(context);
        }
    }
}
