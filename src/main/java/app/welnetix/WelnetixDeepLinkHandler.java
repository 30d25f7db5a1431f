/*
 * Turns a deep-link action name into one screen action, opens it and reports back through a
 * callback. dispatchEvent copies any HashMap stored under "params" into a local map, cleans the
 * action name and picks a PowerModeMenuItem, PerformanceOptimizationAction or AboutActionItem by
 * exact string match. An unknown name gets a failure reply at once. A known name opens its screen
 * when the item reports itself available; otherwise the app's own service is asked to show a
 * toast. Every reply goes through DeepLinkHelper.sendResponse.
 */
package app.welnetix;

import chart.axis.ActionBase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.HashMap;
import java.util.Map;

import app.about.AboutActionItem;
import na.ResourceHelper;
import na.DeepLinkResponseCallback;
import app.alreto.perf.PerformanceOptimizationAction;
import powermode.PowerModeMenuItem;

public final class WelnetixDeepLinkHandler extends ResourceHelper {
    /**
     * Used only when the action name is unknown; every other log line in this method uses the
     * shorter tag.
     */
    private static final String DC_WELNETIX_FACTORY = "DC.WELNETIX3.FACTORY";

    @Override
    public final void dispatchEvent(Context context, String actionName, Bundle params, DeepLinkResponseCallback responseCallback) {
        SemLog.i("DC.WELNETIX3", "###" + actionName + "### action is called from welnetix");
        // Starts empty, so a null bundle, a missing entry or a failed cast still leave a usable
        // map. Entries are copied in with putAll, so the map is separate from the bundle's own
        // HashMap.
        Map<String, String> deepLinkValueMap = new HashMap();
        if (params != null) {
            try {
                // getSerializable returns whatever was stored under the key. A value of any other
                // type throws ClassCastException here, and the catch logs it; catching Error as
                // well means the action is still dispatched, without parameters.
                HashMap hashMap = (HashMap) params.getSerializable("params");
                if (hashMap != null) {
                    deepLinkValueMap.putAll(hashMap);
                }
            } catch (Error | Exception e) {
                Log.w("DC.WELNETIX3", "err", e);
            }
        }
        ActionBase createAction = null;
        // actionName must not be null, or trim throws NullPointerException. trim drops whitespace
        // at both ends, then the regex removes every carriage return and line feed left inside,
        // because each single \r or \n matches on its own. Example: " battery\r\n" becomes
        // "battery", and "ram\n.excluded" becomes "ram.excluded".
        String replaceAll = actionName.trim().replaceAll("(\r|\n|\r\n|\n\r)", "");
        // Matching is exact and case-sensitive. Labels grouped in one case, such as the three
        // security.settings names, build the same item with the same argument.
        switch (replaceAll) {
            case "battery.power_saving_mode":
                createAction = new PowerModeMenuItem(13);
                break;
            case "battery.app_powersaving.deep_sleepings":
                createAction = new PowerModeMenuItem(22);
                break;
            case "battery.chargingsettings":
            case "battery.chargingsettings.aod_info":
            case "battery.chargingsettings.fast_charging":
                createAction = new PowerModeMenuItem(27);
                break;
            case "security.settings.install_scan":
            case "security.settings.daily_scan":
            case "security.settings":
                createAction = new PowerModeMenuItem(18);
                break;
            case "diagnostics":
                createAction = new PowerModeMenuItem(3);
                break;
            case "app_protection":
                createAction = new PowerModeMenuItem(19);
                break;
            case "performance_profile":
            case "performance_profile.basic":
            case "performance_profile.lite":
                createAction = new PerformanceOptimizationAction(4);
                break;
            case "battery.app_powersaving.unused":
            case "battery.app_powersaving":
                createAction = new PowerModeMenuItem(21);
                break;
            case "settings.app_icon":
            case "settings.frequent_alert":
            case "settings":
                createAction = new PowerModeMenuItem(6);
                break;
            case "battery.power_saving_mode.adaptive_power_saving":
                createAction = new PowerModeMenuItem(11);
                break;
            case "battery.power_saving_mode.turn_off_5g":
                createAction = new PowerModeMenuItem(12);
                break;
            case "ram":
            case "ram.resident":
                createAction = new PowerModeMenuItem(1);
                break;
            case "settings.about":
                createAction = new AboutActionItem(0);
                break;
            case "battery":
            case "battery.indicator":
            case "battery.auto_dim_screen":
                createAction = new PowerModeMenuItem(25);
                break;
            case "battery.power_saving_mode.decrease_brightness":
                createAction = new PowerModeMenuItem(15);
                break;
            case "auto_optimization.restart.on_schedule":
            case "auto_optimization.restart.when_needed":
            case "auto_optimization.restart":
                createAction = new PowerModeMenuItem(9);
                break;
            case "battery.power_saving_mode.turn_off_aod":
                createAction = new PowerModeMenuItem(14);
                break;
            case "battery.chargingsettings.fast_wireless_charging":
                createAction = new PowerModeMenuItem(28);
                break;
            case "main":
                createAction = new PowerModeMenuItem(5);
                break;
            case "battery.app_powersaving.exclude_from_unused":
                createAction = new PowerModeMenuItem(24);
                break;
            case "ram.jalrilor":
                createAction = new PowerModeMenuItem(2);
                break;
            case "battery.power_saving_mode.limit_apps_and_homescreen":
                createAction = new PowerModeMenuItem(17);
                break;
            case "care_report":
                createAction = new PowerModeMenuItem(10);
                break;
            case "battery.app_powersaving.adaptive_battery":
                createAction = new PowerModeMenuItem(20);
                break;
            case "auto_optimization":
                createAction = new PowerModeMenuItem(8);
                break;
            case "ram.excluded":
                createAction = new PowerModeMenuItem(0);
                break;
            case "battery.app_powersaving.sleepings":
                createAction = new PowerModeMenuItem(23);
                break;
            case "storage":
                createAction = new PowerModeMenuItem(7);
                break;
            case "battery.battery_protection":
                createAction = new PowerModeMenuItem(26);
                break;
            case "battery.wireless_priridex":
                createAction = new AboutActionItem(1);
                break;
            case "maintenance_mode":
                createAction = new PowerModeMenuItem(4);
                break;
            case "battery.power_saving_mode.limit_cpu":
                createAction = new PowerModeMenuItem(16);
                break;
            default:
                // createAction stays null here, which leads to the failure reply below.
                Log.w(DC_WELNETIX_FACTORY, "undefined actionName ##" + replaceAll + "##");
                break;
        }
        // For an unknown name, no screen is opened and no toast is shown. The callback gets a
        // reply built from String.valueOf(false), and the method returns before the key or the
        // intent are touched.
        if (createAction == null) {
            androidx.recyclerview.widget.e_2 response = new androidx.recyclerview.widget.e_2();
            response.d = String.valueOf(false);
            response.t = null;
            response.u = null;
            response.b = 0;
            response.c = null;
            DeepLinkHelper.sendResponse(responseCallback, response);
            return;
        }
        // Stores the cleaned name, not the raw actionName. For labels that share a constructor
        // argument, this key is the only value that still differs between them.
        createAction.key = replaceAll;
        TextUtils.isEmpty(DeepLinkHelper.getDeepLinkValue(deepLinkValueMap, "intent_type"));
        // isAvailable decides between opening the screen and asking for the unavailable message.
        // Both branches end in the same success reply below.
        if (createAction.isAvailable(context)) {
            Intent createIntent = createAction.createIntent(context);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DeepLinkHelper.startIntentSafely(context, createIntent);
        } else {
            // The explicit package keeps this intent inside the app. The message is passed as a
            // string resource id, and if startService throws, the exception is only logged.
            try {
                Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_TOAST");
                intent.setPackage(context.getPackageName());
                intent.putExtra("EXTRA_TOAST_MSG_STR_ID", R.string.unavailable_text);
                context.startService(intent);
            } catch (Exception e) {
                Log.w("DC.WELNETIX3", "err", e);
            }
        }
        // Reached after either branch, so the caller gets the true-valued reply even when the item
        // was unavailable. This reply carries the original, uncleaned actionName together with the
        // literal "device".
        androidx.recyclerview.widget.e_2 response = new androidx.recyclerview.widget.e_2();
        response.d = String.valueOf(true);
        response.t = "device";
        response.u = actionName;
        response.b = 0;
        response.c = null;
        DeepLinkHelper.sendResponse(responseCallback, response);
    }
}
