/*
 * Serves actions from a Welnetix request, using a string map read from the bundle's "params"
 * entry. Each recognised action name is mapped to an index, and that branch builds a JSON reply
 * for the callback: a manual anomaly fix, a per-package control option check, a list of anomalies
 * for a symptom, or power saving mode status and toggling. The two static builders supply the
 * result and deeplink JSON pieces.
 */
package app.welnetix;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.module.fence.FenceLogger;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import app.accessibility.viva.AnomalyGroup;
import app.accessibility.viva.AnomalyReporter;
import welnetix.WelnetixAppAnomalyBridge;
import app.analytics.ValueUtils;
import app.bridge.anomaly.CompositeAnomalyBridge;
import app.ebs.util.EbsUtils;
import app.performance.StateRecord;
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
import app.powermode3.PowerModeConfig;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.PowerModeHandler;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ScreenTimeOutPowerMode;
import app.registry.AnomalyBridgeRegistry;
import app.util.PkgUtils;
import app.util.SmUtils;
import cpu.usage.AnomalyAppDataHelper;

import app.failure.FailureFactory;
import app.result.Failure;
import app.result.ResultUtil;

import app.collections.CollectionUtils;
import app.collections.CollectionHelper;
import app.collections.EmptyListFactory;
import app.collections.ListFactory;

import na.ResourceHelper;
import na.DeepLinkResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Welnetix actions by name. Every recognised action replies through the callback exactly
 * once, except on the exception paths noted below. An unknown name returns without any reply.
 */
public final class WelnetixActionHandler extends ResourceHelper {

    /**
     * A JSONException is rethrown unchecked so callers need no try block. A null failReason leaves
     * that key out, because org.json removes a key that is put with null.
     */
    public static JSONObject buildResultJson(String result, String failReason) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("result", result);
            jSONObject.put("failReason", failReason);
            return jSONObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pairs the two lists by index, looping over the first list. For example, types ["a","b"] and
     * links ["x","y"] give
     * [{"deeplinkType":"a","deepLink":"x"},{"deeplinkType":"b","deepLink":"y"}]. If the second
     * list is shorter, get throws IndexOutOfBoundsException; extra entries in it are ignored.
     */
    public static JSONArray buildDeeplinkJson(ArrayList<String> arrayList, ArrayList<String> arrayList2) {
        if (arrayList2 == null || arrayList == null) {
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("deeplinkType", arrayList.get(i));
                jSONObject.put("deepLink", arrayList2.get(i));
                jSONArray.put(jSONObject);
            }
            return jSONArray;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void dispatchEvent(Context context, String action, Bundle bundle, DeepLinkResponseCallback responseCallback) {
        SemLog.i("DC.WELNETIX4", "###" + action + "### action is called from welnetix");
        HashMap<String, String> map = new HashMap<>();
        try {
            // Any failure here, such as a null bundle or a value that is not a HashMap, is only
            // logged. The map then stays empty and the handler still runs.
            HashMap<String, String> hashMap = (HashMap) bundle.getSerializable("params");
            if (hashMap != null) {
                map.putAll(hashMap);
            }
        } catch (Exception | Error e) {
            Log.w("DC.WELNETIX4", "err", e);
        }
        String sb = "paramsMap: " + map;
        final String tag = "DC.WELNETIX4";
        Log.i(tag, sb);
        // Names not listed below keep -1 and reach the default branch.
        int actionIndex = -1;
        boolean passed = false;
        switch (action) {
            case "FixPerformanceAnomaly":
                actionIndex = 0;
                break;
            case "GetControlOption":
                actionIndex = 1;
                break;
            case "GetPerformanceAnomaly":
                actionIndex = 2;
                break;
            case "PowerSavingMode":
                actionIndex = 3;
                break;
        }
        String anomalyTag = "CompositeAnomalyBridge";
        String failReason = "";
        AppData appData = null;
        switch (actionIndex) {
            case 0:
                try {
                    String anomalyType = DeepLinkHelper.getDeepLinkValue(map, "type");
                    String fixPackage = DeepLinkHelper.getDeepLinkValue(map, "package");
                    String utilType = DeepLinkHelper.getDeepLinkValue(map, "utilType");
                    String deeplinkType = DeepLinkHelper.getDeepLinkValue(map, "deeplinkType");
                    // With an empty package, appData stays null and dispatchManualFix receives
                    // null. The uid is parsed only when a package is given.
                    if (!fixPackage.isEmpty()) {
                        appData = new AppData(fixPackage, Integer.parseInt(DeepLinkHelper.getDeepLinkValue(map, "uid")));
                    }
                    CompositeAnomalyBridge.sharedLock.getAnomalyBridge(context).dispatchManualFix(appData, utilType, anomalyType, deeplinkType);
                } catch (NumberFormatException e) {
                    Log.e("DC.WELNETIX4.FACTORY", "doFixPerformanceAnomaly e: " + e.getMessage());
                    String failJson = buildResultJson("fail", "").toString();
                    android.util.Log.i("DC.WELNETIX4", "sendResult resultJsonString : " + failJson);
                    responseCallback.onResponse(failJson);
                    return;
                }
                // Reports success once the fix has been dispatched.
                String successJson = buildResultJson("success", "").toString();
                android.util.Log.i("DC.WELNETIX4", "sendResult resultJsonString : " + successJson);
                responseCallback.onResponse(successJson);
                return;
            case 1:
                String packageName = DeepLinkHelper.getDeepLinkValue(map, "package");
                // This parse is outside any try, so a non-numeric uid throws with no reply.
                int uid = Integer.parseInt(DeepLinkHelper.getDeepLinkValue(map, "uid"));
                String validity = "controllable";
                JSONObject response = new JSONObject();
                JSONArray validationResults = new JSONArray();
                AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context);
                PkgUtils pkgUtils = new PkgUtils(context);
                try {
                    // The derived appUid is used for the validity and restriction checks. The
                    // install check and the reply still use the uid from the request.
                    int appUid = pkgUtils.getAppUid(uid, packageName);
                    response.put("result", "success");
                    boolean isValid = AnomalyAppDataHelper.isValid(context, packageName, appUid);
                    // All three checks must hold: the package is installed, it is valid, and it
                    // can be restricted with option 0 or 3. For example, an installed, valid
                    // package restrictable only with 3 still passes.
                    if (SmUtils.isPackageInstalled(context, new PkgUid(packageName, uid)) && isValid && (appRestrictUtil.canRestrict(0, packageName, appUid) || appRestrictUtil.canRestrict(3, packageName, appUid))) {
                        passed = true;
                    }
                    JSONArray controlOptions = new JSONArray();
                    // When the checks fail, "controllable" is an empty array and "valid" becomes
                    // "invalid".
                    if (passed) {
                        JSONObject controlOption = new JSONObject();
                        controlOption.put("controlType", 2);
                        controlOption.put("current", appRestrictUtil.isBackgroundRestricted(appUid, packageName));
                        controlOption.put("enabled", true);
                        controlOptions.put(controlOption);
                    }
                    JSONObject validationResult = new JSONObject();
                    validationResult.put("package", packageName);
                    validationResult.put("controllable", controlOptions);
                    validationResult.put("uid", uid);
                    if (!passed) {
                        validity = "invalid";
                    }
                    validationResult.put("valid", validity);
                    validationResults.put(validationResult);
                    response.put("validationResult", validationResults);
                } catch (JSONException e2) {
                    throw new RuntimeException(e2);
                }
                String responseJson = response.toString();
                android.util.Log.i("DC.WELNETIX4", "sendResult control option : " + responseJson);
                responseCallback.onResponse(responseJson);
                return;
            case 2:
                String symptom = DeepLinkHelper.getDeepLinkValue(map, "symptom");
                String linkType = DeepLinkHelper.getDeepLinkValue(map, "type");
                android.util.Log.i("DC.WELNETIX4", "executeAction: " + symptom + " linkType " + linkType);
                ArrayList groups = new ArrayList<>();
                // Throws NullPointerException before any comparison when symptom is null.
                symptom.getClass();
                // "fast_battery_drain" or "too_hot" give 1, "slow_performance" or "all" give 0,
                // and anything else gives -1. With -1 no groups are added, so the reply is "[]".
                int symptomKind = (symptom.equals("fast_battery_drain") || symptom.equals("too_hot")) ? 1 : (symptom.equals("slow_performance") || symptom.equals("all")) ? 0 : -1;
                switch (symptomKind) {
                    // Group order sets the order of members and so the order of anomalies in the
                    // reply.
                    case 0:
                        groups.add(AnomalyGroup.BATTERY_ANOMALY);
                        groups.add(AnomalyGroup.MEMORY_ANOMALY);
                        groups.add(AnomalyGroup.CPU_ANOMALY);
                        break;
                    case 1:
                        groups.add(AnomalyGroup.CPU_ANOMALY);
                        groups.add(AnomalyGroup.BATTERY_ANOMALY);
                        break;
                    default:
                        break;
                }
                CompositeAnomalyBridge sharedInstance = CompositeAnomalyBridge.sharedLock.getAnomalyBridge(context);
                ArrayList members = new ArrayList();
                Iterator groupIterator = groups.iterator();
                while (groupIterator.hasNext()) {
                    CollectionHelper.addAll(members, ((AnomalyGroup) groupIterator.next()).getMembers());
                }
                AnomalyBridgeRegistry bridges = sharedInstance.bridges;
                // Holds either the collected anomaly list or a failure wrapping the thrown error
                Object listComposedOf;
                // Any Throwable while collecting, from a bridge or elsewhere, is kept as a failure
                // value. Anomalies gathered before it are discarded.
                try {
                    ArrayList composed = new ArrayList();
                    for (String member : (ArrayList<String>) members) {
                        WelnetixAppAnomalyBridge reporter = bridges.findBridge(member);
                        // A member with no registered bridge adds nothing.
                        CollectionHelper.addAll(composed, reporter != null ? reporter.getAnomalyApps(linkType, ListFactory.listOf(member)) : EmptyListFactory.emptyList());
                    }
                    listComposedOf = (ArrayList) CollectionUtils.toCollection(composed, new ArrayList());
                } catch (Throwable th) {
                    listComposedOf = FailureFactory.createFailure(th);
                }
                Throwable failure = ResultUtil.exceptionOrNull(listComposedOf);
                if (failure != null) {
                    Log.e(anomalyTag, "Failed to get anomaly list for groups: " + members, failure);
                }
                // After logging, a failure is swapped for an empty list, so a reply of "[]" is
                // still sent.
                if (listComposedOf instanceof Failure) {
                    listComposedOf = new ArrayList();
                }
                ArrayList anomalies = (ArrayList) listComposedOf;
                if (anomalies.isEmpty()) {
                    anomalies = null;
                }
                ArrayList anomalyList = anomalies != null ? anomalies : new ArrayList();
                JSONArray anomalyArray = new JSONArray();
                try {
                    Iterator recordIterator = anomalyList.iterator();
                    while (recordIterator.hasNext()) {
                        // Every collected element must be a StateRecord, or the cast throws
                        // outside the JSON try. "package" and "uid" are written only when label is
                        // non-null.
                        StateRecord stateRecord = (StateRecord) recordIterator.next();
                        JSONObject anomalyJson = new JSONObject();
                        anomalyJson.put("type", stateRecord.version);
                        if (stateRecord.label != null) {
                            anomalyJson.put("package", stateRecord.label);
                            anomalyJson.put("uid", stateRecord.mode);
                        }
                        anomalyJson.put("eventTime", stateRecord.timestamp);
                        JSONObject utilityJson = new JSONObject();
                        utilityJson.put("utilType", stateRecord.token);
                        // When either deeplink list is null the builder returns null, and the
                        // "utilDeeplinks" key is then left out.
                        utilityJson.put("utilDeeplinks", buildDeeplinkJson(stateRecord.entries, stateRecord.pendingEntries));
                        anomalyJson.put("utility", utilityJson);
                        anomalyArray.put(anomalyJson);
                    }
                } catch (JSONException e3) {
                    throw new RuntimeException(e3);
                }
                String anomalyJsonString = anomalyArray.toString();
                android.util.Log.i("DC.WELNETIX4", "sendResult resultJsonString : " + anomalyJsonString);
                responseCallback.onResponse(anomalyJsonString);
                return;
            case 3:
                String key = DeepLinkHelper.getDeepLinkValue(map, "key");
                // A fresh config is built on every call. Its helpers are registered by integer
                // slot, and slot 12 holds the entry read through isSettingOn(12) to tell "max"
                // from "mid".
                PowerModeConfig powerModeConfig = new PowerModeConfig();
                powerModeConfig.settingsMap = null;
                powerModeConfig.stateCode = "1";
                powerModeConfig.context = context;
                SparseArray sparseArray = new SparseArray();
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
                ValueUtils.putHelpers(context, sparseArray, 14, context, 15);
                powerModeConfig.settingsMap = sparseArray;
                PowerModeHandler powerModeHandler = new PowerModeHandler(0);
                powerModeHandler.context = context;
                powerModeConfig.handler = powerModeHandler;
                powerModeConfig.stateCode = "4";
                // The result factory and the China setting share the same sparseArray instance as
                // settingsMap, so setting changes made through one are seen by the others.
                powerModeConfig.resultFactory = new ClearDataResultFactory(sparseArray);
                powerModeConfig.chinaSetting = new ChinaSetting(context, sparseArray);
                // Any other key, or a missing one, falls through to the status reply below.
                if (Objects.equals(key, "set_power_saving_mode")) {
                    String value = DeepLinkHelper.getDeepLinkValue(map, "value");
                    String mode = DeepLinkHelper.getDeepLinkValue(map, "mode");
                    // Read before any change, so currentType is the type in effect when the
                    // request arrived.
                    boolean isSettingOn = powerModeConfig.resultFactory.isSettingOn(12);
                    try {
                        String currentType = isSettingOn ? "max" : "mid";
                        // Only "true", ignoring case, turns this on; null or any other text means
                        // off.
                        boolean turnOn = Boolean.parseBoolean(value);
                        // Checks run in this order and the first match wins. Example: mode "max"
                        // on an eligible, supportable device currently on "mid" with value "true"
                        // stores "max" and then re-applies or switches on, so it passes. With mode
                        // "mid", currently "mid", value "true" and power saving already enabled,
                        // it fails as already on. With value "false", power saving is turned off
                        // if enabled, or the request fails as already off, whatever the mode.
                        if (Objects.equals(mode, "max") && !EbsUtils.INSTANCE.isExtremeBatteryEligible(context)) {
                            failReason = context.getString(R.string.welnetix_battery_this_function_is_no_longer_supported);
                        } else if (!powerModeConfig.isSupportable()) {
                            failReason = powerModeConfig.formatDisableReason(powerModeConfig.handler.computeDisableReason());
                        } else if (!currentType.equals(mode) && turnOn) {
                            // The requested type is stored first. If power saving is already on,
                            // slot 12 is reset and the config applied again; otherwise power
                            // saving is switched on.
                            powerModeConfig.resultFactory.setSettingOn(context, 12, Objects.equals(mode, "max"));
                            if (powerModeConfig.isEnabled()) {
                                powerModeConfig.resetSetting(12);
                                powerModeConfig.apply();
                            } else {
                                powerModeConfig.setPowerSaving(true);
                            }
                            passed = true;
                        } else if (turnOn && powerModeConfig.isEnabled()) {
                            failReason = context.getString(R.string.power_saving_already_on);
                        } else if (turnOn || powerModeConfig.isEnabled()) {
                            powerModeConfig.setPowerSaving(turnOn);
                            passed = true;
                        } else {
                            failReason = context.getString(R.string.power_saving_already_off);
                        }
                        String resultJson = buildResultJson(passed ? "success" : "fail", failReason).toString();
                        android.util.Log.i(tag, "sendResult set psm : " + resultJson);
                        responseCallback.onResponse(resultJson);
                        return;
                    } catch (Exception e4) {
                        FenceLogger.logError(e4, new StringBuilder("setPsmFromWelnetix exception : "), tag);
                        return;
                    }
                }
                JSONObject statusJson = new JSONObject();
                try {
                    // Reports the current state without changing anything. psmType comes from the
                    // same slot 12 check used when setting.
                    statusJson.put("isEnable", powerModeConfig.isEnabled());
                    statusJson.put("isSupportable", powerModeConfig.isSupportable());
                    statusJson.put("disableReason", powerModeConfig.formatDisableReason(powerModeConfig.handler.computeDisableReason()));
                    statusJson.put("psmType", powerModeConfig.resultFactory.isSettingOn(12) ? "max" : "mid");
                    android.util.Log.i(tag, "sendResult psm state : " + statusJson);
                    responseCallback.onResponse(statusJson.toString());
                    return;
                } catch (Exception e5) {
                    FenceLogger.logError(e5, new StringBuilder("sendPsmStatusToWelnetix exception : "), tag);
                    return;
                }
            default:
                return;
        }
    }
}
