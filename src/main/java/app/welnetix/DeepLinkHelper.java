/*
 * Turns incoming deep-link commands into actions inside this app and answers each with a JSON
 * string. A handler reads its parameters through getDeepLinkValue. It then does its action: opens
 * a screen via startIntentSafely, starts a service, writes a setting, checks configuration or
 * reads the battery. Last, it fills an e_2 result that sendResponse serializes and passes to the
 * callback's onResponse. The handlers keep no shared state, and each builds its reply only after
 * its action has been attempted. Because startIntentSafely logs launch failures and may defer a
 * launch behind the keyguard, a "true" from a launching handler means the request was issued, not
 * that a screen appeared.
 */
package app.welnetix;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import na.DeepLinkResponseCallback;
import app.compat.BuildVersion;
import app.compat.DcFeatureConfig;
import app.util.BatteryIntentUtils;
import app.util.DeviceInfoUtils;
import app.util.RebootUtils;
import app.util.SmUtils;

import autoreset.AutoRebootConfig;

import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import androidx.recyclerview.widget.e_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.samsung.android.compat.SemKeyguardManager;

/**
 * These are static handlers that turn deep-link commands into intents and send a JSON reply
 * through DeepLinkResponseCallback. The class is abstract and has only static members.
 */
public abstract class DeepLinkHelper {
    /**
     * Scans every entry instead of calling get, so for a matching key the first element of its
     * list wins, and the result stays "" when the key is absent. A NullPointerException from a
     * null key or a null value list is caught for that entry and logged, leaving the value
     * unchanged while the scan goes on. Example: {"psmType": ["1", "2"]} with key "psmType" gives
     * "1".
     */
    public static String getDeepLinkValue(HashMap<String, List<String>> deeplinkMap, String key) {
        String value = "";
        for (Map.Entry<String, List<String>> iter : deeplinkMap.entrySet()) {
            try {
                if (key.equals(iter.getKey())) {
                    List<String> list = iter.getValue();
                    value = list.get(0);
                    SemLog.d("DeepLinkHelper", "key " + key + ": " + value);
                }
            } catch (NullPointerException | IllegalStateException e) {
                Log.w("DeepLinkHelper", "error", e);
            }
        }
        return value;
    }

    /**
     * The value of the key in a map of single values (the params of the welnetix actions), or ""
     * when the key is absent or its value is null.
     */
    public static String getDeepLinkValue(Map<String, String> deeplinkMap, String key) {
        String value = deeplinkMap.get(key);
        SemLog.d("DeepLinkHelper", "key " + key + ": " + value);
        return value == null ? "" : value;
    }

    /**
     * Opens this app's power settings screen with the requested psmType and a true on/off flag;
     * psmType travels as "" when the link lacks it. The reply is sent right after the launch
     * attempt and reports "true" even if startIntentSafely deferred or failed to start the
     * activity.
     */
    public static void handleTurnOnPowerSavingMode(Context context, HashMap<String, List<String>> deeplinkMap, DeepLinkResponseCallback responder) {
        String psmType = getDeepLinkValue(deeplinkMap, "psmType");
        SemLog.d("DeepLinkHelper", "handleTurnOnPowerSavingMode");
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is required because the activity may be started from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.samsung.android.sm.ACTION_POWER_SETTINGS_FROM_WELNETIX");
        intent.putExtra("psmType", psmType);
        intent.putExtra("turn on off power saving mode", true);
        // Restricting the package means the implicit action can only resolve to components of this
        // app.
        intent.setPackage(context.getPackageName());
        startIntentSafely(context, intent);
        // sendResponse maps d to successStatus, t to item, u to itemStatus, b to batteryLevel and
        // c to the app usage list. The null t, u and c are left out, but b of 0 lies inside
        // 0..100, so this reply still carries "batteryLevel": 0.
        e_2 result = new e_2();
        result.d = "true";
        result.t = null;
        result.u = null;
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * Same path as handleTurnOnPowerSavingMode, but the boolean extra is false, so the settings
     * screen receives a request to turn the mode off.
     */
    public static void handleTurnOffPowerSavingMode(Context context, HashMap<String, List<String>> deeplinkMap, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleTurnOffPowerSavingMode");
        String psmType = getDeepLinkValue(deeplinkMap, "psmType");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.samsung.android.sm.ACTION_POWER_SETTINGS_FROM_WELNETIX");
        intent.putExtra("psmType", psmType);
        intent.putExtra("turn on off power saving mode", false);
        intent.setPackage(context.getPackageName());
        startIntentSafely(context, intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = null;
        result.u = null;
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * Starts PririDexWelnetixService directly, not through startIntentSafely, so there is no
     * keyguard deferral and no catch around startService. The "true" reply is sent only if
     * startService returns without throwing.
     */
    public static void handleTurnOnWirelessPririDex(Context context, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleTurnOnWirelessPririDex");
        Intent intent = new Intent();
        // setClassName makes the intent explicit, so the action string only travels as data to
        // that one service.
        intent.setClassName(context, "com.samsung.android.sm.priridex.service.PririDexWelnetixService");
        intent.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_WELNETIX");
        intent.putExtra("turn on off wireless power share", true);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = null;
        result.u = null;
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * Same service call as the turn-on handler with the extra set to false.
     */
    public static void handleTurnOffWirelessPririDex(Context context, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleTurnOffWirelessPririDex");
        Intent intent = new Intent();
        intent.setClassName(context, "com.samsung.android.sm.priridex.service.PririDexWelnetixService");
        intent.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_WELNETIX");
        intent.putExtra("turn on off wireless power share", false);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = null;
        result.u = null;
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * The auto-reset setting is written through RebootUtils before the settings screen is opened,
     * so the change stands even when startIntentSafely defers or drops the launch.
     */
    public static void handleTurnOnAutoRestart(Context context, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleTurnOnAutoRestart");
        RebootUtils.setAutoResetEnabled(context, Boolean.TRUE);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING");
        intent.setPackage(context.getPackageName());
        startIntentSafely(context, intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = null;
        result.u = null;
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * Same order as the turn-on handler: the setting is written as false first, then the screen is
     * opened.
     */
    public static void handleTurnOffAutoRestart(Context context, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleTurnOffAutoRestart");
        RebootUtils.setAutoResetEnabled(context, Boolean.FALSE);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING");
        intent.setPackage(context.getPackageName());
        startIntentSafely(context, intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = null;
        result.u = null;
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * Opens the dashboard with the device optimize extra. Unlike handleShowDeviceStatus, the
     * intent asks for optimization, though both replies name item "device" with itemStatus
     * "optimized successfully", sent as soon as the launch is attempted.
     */
    public static void handleOneClickOptimization(Context context, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleOneClickOptimizationAction");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.samsung.android.sm.ACTION_DASHBOARD_FROM_WELNETIX");
        intent.putExtra("device optimize", true);
        intent.setPackage(context.getPackageName());
        startIntentSafely(context, intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = "device";
        result.u = "optimized successfully";
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * Maps the item text to an index, then the index to a support answer. Example: "priridex"
     * gives 2, and the answer follows the "power.share.wirless" property. "security" gives 5 and
     * answers "false" when "security.remove" is enabled. Indexes 0, 1, 3 and 6 always answer
     * "false".
     */
    public static void handleIsFeatureSupported(Context context, HashMap<String, List<String>> deeplinkMap, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleIsFeatureSupported");
        String settingType = getDeepLinkValue(deeplinkMap, "item");
        // -1 marks an item text outside the table, including "". It reaches the default branch
        // below, which only logs, so isSuccess keeps its initial "true".
        int itemIndex = -1;
        switch (settingType) {
            case "highperformance":
                itemIndex = 0;
                break;
            case "game":
                itemIndex = 1;
                break;
            case "priridex":
                itemIndex = 2;
                break;
            case "entertainment":
                itemIndex = 3;
                break;
            case "auto restart":
                itemIndex = 4;
                break;
            case "security":
                itemIndex = 5;
                break;
            case "optimized":
                itemIndex = 6;
                break;
            default:
                break;
        }
        String isSuccess = "true";
        switch (itemIndex) {
            case 0:
            case 1:
            case 3:
            case 6:
                isSuccess = "false";
                break;
            case 2:
                if (DcFeatureConfig.isPropertyEnabled("power.share.wirless")) {
                    isSuccess = "true";
                } else {
                    isSuccess = "false";
                }
                break;
            case 4:
                // These calls have no effect on the result.
                context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
                context.getContentResolver();
                new Random();
                context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
                context.getContentResolver();
                new Random();
                context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
                context.getContentResolver();
                new Random();
                new Random();
                // For "auto restart", only this check decides the answer; the calls above it do
                // not.
                if (AutoRebootConfig.isAutoRebootAllowed()) {
                    isSuccess = "true";
                } else {
                    isSuccess = "false";
                }
                break;
            case 5:
                if (DcFeatureConfig.isPropertyEnabled("security.remove")) {
                    isSuccess = "false";
                } else {
                    isSuccess = "true";
                }
                break;
            default:
                SemLog.e("DeepLinkHelper", "This case is not all!!");
                break;
        }
        e_2 result = new e_2();
        result.d = isSuccess;
        // The raw item text is echoed back as item. An empty text is still non-null, so
        // sendResponse writes "item": "".
        result.t = settingType;
        result.u = null;
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * Picks the screen by item and adds that item's optimize extra; any other text, including "",
     * falls to the dashboard with the device extra. The reply always says "true" with itemStatus
     * "optimized successfully", whichever branch ran.
     */
    public static void handleOptimizeItem(Context context, HashMap<String, List<String>> deeplinkMap, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleOptimizeItem");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        String optimizeItem = getDeepLinkValue(deeplinkMap, "item");
        switch (optimizeItem) {
            case "security":
                SemLog.d("DeepLinkHelper", "handleOptimizeItemSecurity");
                // The security action name comes from SmUtils, not a fixed string like the other
                // branches.
                intent.setAction(SmUtils.getSecurityActionName());
                intent.putExtra("security optimize", true);
                // With "security.remove" enabled the intent is replaced by null, so
                // startIntentSafely only logs and returns, yet the success reply below is still
                // sent.
                if (DcFeatureConfig.isPropertyEnabled("security.remove")) {
                    intent = null;
                    break;
                }
                break;
            case "memory":
                SemLog.d("DeepLinkHelper", "handleOptimizeItemMemory");
                intent.setAction("com.samsung.android.sm.ACTION_RAM");
                intent.putExtra("memory optimize", true);
                break;
            case "storage":
                SemLog.d("DeepLinkHelper", "handleOptimizeItemStorage");
                intent.setAction("com.samsung.android.sm.ACTION_STORAGE");
                intent.putExtra("storage optimize", true);
                break;
            case "battery":
                SemLog.d("DeepLinkHelper", "handleOptimizeItemBattery");
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY");
                intent.putExtra("battery optimize", true);
                break;
            default:
                SemLog.d("DeepLinkHelper", "handleOptimizeItemDevice");
                intent.setAction("com.samsung.android.sm.ACTION_DASHBOARD_FROM_WELNETIX");
                intent.putExtra("device optimize", true);
                break;
        }
        // intent may be null here only from the security branch.
        startIntentSafely(context, intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = optimizeItem;
        result.u = "optimized successfully";
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    public static void handleShowDeviceStatus(Context context, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleShowDeviceStatus");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.samsung.android.sm.ACTION_DASHBOARD_FROM_WELNETIX");
        intent.setPackage(context.getPackageName());
        startIntentSafely(context, intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = "device";
        result.u = "optimized successfully";
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * Same branch table as handleOptimizeItem but without any optimize extras, so each screen is
     * only shown. The reply still reuses itemStatus "optimized successfully".
     */
    public static void handleShowItem(Context context, HashMap<String, List<String>> deeplinkMap, DeepLinkResponseCallback responder) {
        SemLog.d("DeepLinkHelper", "handleShowItem");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        String optimizeItem = getDeepLinkValue(deeplinkMap, "item");
        switch (optimizeItem) {
            case "security":
                SemLog.d("DeepLinkHelper", "handleShowItemSecurity");
                intent.setAction(SmUtils.getSecurityActionName());
                // As in handleOptimizeItem, a null intent means nothing is launched while the
                // reply still reports "true".
                if (DcFeatureConfig.isPropertyEnabled("security.remove")) {
                    intent = null;
                    break;
                }
                break;
            case "memory":
                SemLog.d("DeepLinkHelper", "handleShowItemMemory");
                intent.setAction("com.samsung.android.sm.ACTION_RAM");
                break;
            case "storage":
                SemLog.d("DeepLinkHelper", "handleShowItemStorage");
                intent.setAction("com.samsung.android.sm.ACTION_STORAGE");
                break;
            case "battery":
                SemLog.d("DeepLinkHelper", "handleShowBattery");
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY");
                break;
            default:
                SemLog.d("DeepLinkHelper", "handleShowItemDevice");
                intent.setAction("com.samsung.android.sm.ACTION_DASHBOARD_FROM_WELNETIX");
                break;
        }
        startIntentSafely(context, intent);
        e_2 result = new e_2();
        result.d = "true";
        result.t = optimizeItem;
        result.u = "optimized successfully";
        result.b = 0;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * The percentage is cast to int, which drops any fraction, so 57.9 becomes 57. sendResponse
     * writes batteryLevel only for values from 0 to 100, so an out-of-range reading leaves the key
     * out while successStatus stays "true".
     */
    public static void handleGetBatteryLevel(Context context, DeepLinkResponseCallback responder) {
        int battLevel = (int) BatteryIntentUtils.batteryPercentage(context);
        SemLog.d("DeepLinkHelper", "battLevel : " + battLevel);
        e_2 result = new e_2();
        result.d = "true";
        result.t = null;
        result.u = null;
        result.b = battLevel;
        result.c = null;
        sendResponse(responder, result);
    }

    /**
     * A null responder means nothing is sent and only a warning is logged; by then the caller's
     * action has already run. On a JSONException the keys already written are kept and the partial
     * object is still sent. powerSavingReason is written as 0 in every reply.
     */
    public static void sendResponse(DeepLinkResponseCallback responder, e_2 deepLinkResult) {
        if (responder == null) {
            Log.w("DeepLinkHelper", "empty ResponseCallback");
            return;
        }
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("successStatus", (String) deepLinkResult.d);
            String item = (String) deepLinkResult.t;
            if (item != null) {
                resultJson.put("item", item);
            }
            String itemStatus = (String) deepLinkResult.u;
            if (itemStatus != null) {
                resultJson.put("itemStatus", itemStatus);
            }
            int batteryLevel = deepLinkResult.b;
            if (batteryLevel <= 100 && batteryLevel >= 0) {
                resultJson.put("batteryLevel", batteryLevel);
            }
            resultJson.put("powerSavingReason", 0);
            // The usage list is written only when non-null; an empty list gives an empty array.
            ArrayList<AppUsageEntity> usageList = (ArrayList) deepLinkResult.c;
            if (usageList != null) {
                resultJson.put("BatteryUsageObjectForApps", toUsageJsonArray(usageList));
            }
        } catch (JSONException e) {
            SemLog.e("DeepLinkHelper", "Generating result json failed : ", e);
        }
        SemLog.d("DeepLinkHelper", "JsonString:" + resultJson.toString());
        responder.onResponse(resultJson.toString());
    }

    /**
     * Ranks follow the list's iteration order starting at 1. BatteryUsage is rounded to one
     * decimal: a rate of 12.345 becomes 123.45, rounds to 123, then divides back to 12.3. A
     * JSONException is rethrown as a RuntimeException, which the JSONException catch in
     * sendResponse does not intercept.
     */
    public static JSONArray toUsageJsonArray(ArrayList<AppUsageEntity> usageList) {
        JSONArray usageArray = new JSONArray();
        try {
            Iterator it = usageList.iterator();
            int usageRank = 1;
            while (it.hasNext()) {
                AppUsageEntity usageEntity = (AppUsageEntity) it.next();
                JSONObject usageJson = new JSONObject();
                usageJson.put("rank", usageRank);
                usageJson.put("appName", usageEntity.extra);
                usageJson.put("BatteryUsage", Math.round(usageEntity.rate * 10.0d) / 10.0d);
                usageArray.put(usageJson);
                usageRank++;
            }
            return usageArray;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null intent is how callers signal a dropped request; it is logged and ignored. On the
     * matched foldable devices with a keyguard service, the intent is wrapped in an immutable
     * PendingIntent handed to the keyguard, and the method returns without starting anything now.
     * Otherwise startActivity runs, and any exception, such as no matching activity, is logged
     * instead of thrown, so callers never see launch failures.
     */
    public static void startIntentSafely(Context context, Intent intent) {
        if (intent == null) {
            Log.w("DeepLinkHelper", "Missing intent");
            return;
        }
        // On these devices the activity is deferred until the keyguard is dismissed.
        if (BuildVersion.getPlatformInt() > 140000 && DeviceInfoUtils.isFlipFoldable() && !DeviceInfoUtils.isB2qDevice() && !DeviceInfoUtils.isB4qDevice()) {
            // "keyguard" is the KEYGUARD_SERVICE name; a null manager falls through to the direct
            // start below.
            KeyguardManager km = (KeyguardManager) context.getSystemService("keyguard");
            if (km != null) {
                SemLog.d("DeepLinkHelper", "setPendingIntentAfterUnlock");
                // Request code 0 means an equal intent reuses one PendingIntent slot, and its
                // extras are replaced by the latest call.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // This intent has no action or target; it only carries option extras for the
                // keyguard call.
                Intent intentObj = new Intent();
                intentObj.putExtra("showCoverToast", true);
                intentObj.putExtra("ignoreKeyguardState", true);
                intentObj.putExtra("afterKeyguardGone", true);
                intentObj.putExtra("dismissIfInsecure", false);
                SemKeyguardManager.semSetPendingIntentAfterUnlock(km, pendingIntent, intentObj);
                // The launch is logged as skipped because the caller gets no signal that it is
                // pending.
                Log.i("DeepLinkHelper", "'" + intent.getAction() + "' is skipped");
                return;
            }
            SemLog.d("DeepLinkHelper", "keyguardManager null");
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("DeepLinkHelper", "err", e);
        }
    }
}
