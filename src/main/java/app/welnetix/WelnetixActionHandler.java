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

    public static JSONObject buildResultJson(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("result", str);
            jSONObject.put("failReason", str2);
            return jSONObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pairs the two lists by index, so the first list sets the length. A shorter second list
     * throws IndexOutOfBoundsException, and its extra entries are ignored. A null in either list
     * gives null rather than an empty array.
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
    public void dispatchEvent(Context context, String str, Bundle bundle, DeepLinkResponseCallback responseCallback) {
        SemLog.i("DC.WELNETIX4", "###" + str + "### action is called from welnetix");
        HashMap<String, String> map = new HashMap<>();
        try {
            // A missing or wrongly typed "params" entry is only logged, and the action then runs
            // with an empty map. Error is caught as well as Exception.
            HashMap<String, String> hashMap = (HashMap) bundle.getSerializable("params");
            if (hashMap != null) {
                map.putAll(hashMap);
            }
        } catch (Exception | Error e) {
            Log.w("DC.WELNETIX4", "err", e);
        }
        String sb = "paramsMap: " + map;
        final String str2 = "DC.WELNETIX4";
        Log.i(str2, sb);
        // Stays -1 for unrecognised action names, which then reach the silent default branch.
        int c = -1;
        boolean z = false;
        switch (str) {
            case "FixPerformanceAnomaly":
                c = 0;
                break;
            case "GetControlOption":
                c = 1;
                break;
            case "GetPerformanceAnomaly":
                c = 2;
                break;
            case "PowerSavingMode":
                c = 3;
                break;
        }
        String str3 = "CompositeAnomalyBridge";
        String str4 = "";
        AppData appData2 = null;
        switch (c) {
            case 0:
                try {
                    String deepLinkValue = DeepLinkHelper.getDeepLinkValue(map, "type");
                    String deepLinkValue2 = DeepLinkHelper.getDeepLinkValue(map, "package");
                    String deepLinkValue3 = DeepLinkHelper.getDeepLinkValue(map, "utilType");
                    String deepLinkValue4 = DeepLinkHelper.getDeepLinkValue(map, "deeplinkType");
                    // An empty package passes a null AppData to the manual fix. A bad uid skips
                    // the fix entirely.
                    if (!deepLinkValue2.isEmpty()) {
                        appData2 = new AppData(deepLinkValue2, Integer.parseInt(DeepLinkHelper.getDeepLinkValue(map, "uid")));
                    }
                    CompositeAnomalyBridge.sharedLock.getAnomalyBridge(context).dispatchManualFix(appData2, deepLinkValue3, deepLinkValue, deepLinkValue4);
                } catch (NumberFormatException e) {
                    Log.e("DC.WELNETIX4.FACTORY", "doFixPerformanceAnomaly e: " + e.getMessage());
                    String failJson = buildResultJson("fail", "").toString();
                    android.util.Log.i("DC.WELNETIX4", "sendResult resultJsonString : " + failJson);
                    responseCallback.onResponse(failJson);
                    return;
                }
                // Reports success once the fix has been dispatched.
                String jSONObject = buildResultJson("success", "").toString();
                android.util.Log.i("DC.WELNETIX4", "sendResult resultJsonString : " + jSONObject);
                responseCallback.onResponse(jSONObject);
                return;
            case 1:
                String deepLinkValue5 = DeepLinkHelper.getDeepLinkValue(map, "package");
                // This parse sits outside any try, so a non-numeric uid throws out of
                // dispatchEvent and no reply is sent.
                int parseInt = Integer.parseInt(DeepLinkHelper.getDeepLinkValue(map, "uid"));
                String str5 = "controllable";
                JSONObject jSONObject2 = new JSONObject();
                JSONArray jSONArray2 = new JSONArray();
                AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context);
                PkgUtils pkgUtils = new PkgUtils(context);
                try {
                    int appUid = pkgUtils.getAppUid(parseInt, deepLinkValue5);
                    jSONObject2.put("result", "success");
                    boolean isValid = AnomalyAppDataHelper.isValid(context, deepLinkValue5, appUid);
                    // Controllable only when all three hold: the package is installed for the
                    // requested uid, it passes the anomaly validity check, and it can be
                    // restricted under either restrict type 0 or 3.
                    if (SmUtils.isPackageInstalled(context, new PkgUid(deepLinkValue5, parseInt)) && isValid && (appRestrictUtil.canRestrict(0, deepLinkValue5, appUid) || appRestrictUtil.canRestrict(3, deepLinkValue5, appUid))) {
                        z = true;
                    }
                    JSONArray jSONArray3 = new JSONArray();
                    if (z) {
                        JSONObject jSONObject3 = new JSONObject();
                        jSONObject3.put("controlType", 2);
                        jSONObject3.put("current", appRestrictUtil.isBackgroundRestricted(appUid, deepLinkValue5));
                        jSONObject3.put("enabled", true);
                        jSONArray3.put(jSONObject3);
                    }
                    JSONObject jSONObject4 = new JSONObject();
                    jSONObject4.put("package", deepLinkValue5);
                    jSONObject4.put("controllable", jSONArray3);
                    // Reports the uid as requested, not the one resolved by getAppUid.
                    jSONObject4.put("uid", parseInt);
                    // "valid" is "controllable" or "invalid". When invalid, the "controllable"
                    // array is empty.
                    if (!z) {
                        str5 = "invalid";
                    }
                    jSONObject4.put("valid", str5);
                    jSONArray2.put(jSONObject4);
                    jSONObject2.put("validationResult", jSONArray2);
                } catch (JSONException e2) {
                    throw new RuntimeException(e2);
                }
                String jSONObject5 = jSONObject2.toString();
                android.util.Log.i("DC.WELNETIX4", "sendResult control option : " + jSONObject5);
                responseCallback.onResponse(jSONObject5);
                return;
            case 2:
                String deepLinkValue6 = DeepLinkHelper.getDeepLinkValue(map, "symptom");
                String str6 = "all";
                String deepLinkValue7 = DeepLinkHelper.getDeepLinkValue(map, "type");
                android.util.Log.i("DC.WELNETIX4", "executeAction: " + deepLinkValue6 + " linkType " + deepLinkValue7);
                ArrayList arrayList = new ArrayList<>();
                // Throws NullPointerException on a null symptom, before any reply is sent.
                deepLinkValue6.getClass();
                // fast_battery_drain and too_hot query CPU then battery. slow_performance and all
                // query battery, memory then CPU. Any other symptom queries nothing, and the reply
                // is "[]".
                int i = (deepLinkValue6.equals("fast_battery_drain") || deepLinkValue6.equals("too_hot")) ? 1 : (deepLinkValue6.equals("slow_performance") || deepLinkValue6.equals(str6)) ? 0 : -1;
                switch (i) {
                    case 0:
                        arrayList.add(AnomalyGroup.BATTERY_ANOMALY);
                        arrayList.add(AnomalyGroup.MEMORY_ANOMALY);
                        arrayList.add(AnomalyGroup.CPU_ANOMALY);
                        break;
                    case 1:
                        arrayList.add(AnomalyGroup.CPU_ANOMALY);
                        arrayList.add(AnomalyGroup.BATTERY_ANOMALY);
                        break;
                    default:
                        break;
                }
                CompositeAnomalyBridge sharedInstance = CompositeAnomalyBridge.sharedLock.getAnomalyBridge(context);
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    CollectionHelper.addAll(arrayList2, ((AnomalyGroup) it.next()).getMembers());
                }
                AnomalyBridgeRegistry bridges = sharedInstance.bridges;
                // Holds either the collected anomaly list or a failure wrapping the thrown error
                Object listComposedOf;
                try {
                    ArrayList composed = new ArrayList();
                    for (String member : (ArrayList<String>) arrayList2) {
                        WelnetixAppAnomalyBridge reporter = bridges.findBridge(member);
                        // Members with no registered reporter contribute nothing rather than
                        // failing.
                        CollectionHelper.addAll(composed, reporter != null ? reporter.getAnomalyApps(deepLinkValue7, ListFactory.listOf(member)) : EmptyListFactory.emptyList());
                    }
                    listComposedOf = (ArrayList) CollectionUtils.toCollection(composed, new ArrayList());
                } catch (Throwable th) {
                    // Any throwable while collecting is kept as a failure. It is logged below and
                    // then replaced by an empty list, so the caller still gets "[]".
                    listComposedOf = FailureFactory.createFailure(th);
                }
                Throwable m597exceptionOrNullimpl = ResultUtil.exceptionOrNull(listComposedOf);
                if (m597exceptionOrNullimpl != null) {
                    Log.e(str3, "Failed to get anomaly list for groups: " + arrayList2, m597exceptionOrNullimpl);
                }
                if (listComposedOf instanceof Failure) {
                    listComposedOf = new ArrayList();
                }
                ArrayList arrayList3 = (ArrayList) listComposedOf;
                if (arrayList3.isEmpty()) {
                    arrayList3 = null;
                }
                ArrayList arrayList4 = arrayList3 != null ? arrayList3 : new ArrayList();
                JSONArray jSONArray4 = new JSONArray();
                try {
                    Iterator it2 = arrayList4.iterator();
                    while (it2.hasNext()) {
                        StateRecord stateRecord = (StateRecord) it2.next();
                        JSONObject jSONObject6 = new JSONObject();
                        jSONObject6.put("type", stateRecord.version);
                        // package and uid are written only for records with a label.
                        if (stateRecord.label != null) {
                            jSONObject6.put("package", stateRecord.label);
                            jSONObject6.put("uid", stateRecord.mode);
                        }
                        jSONObject6.put("eventTime", stateRecord.timestamp);
                        JSONObject jSONObject7 = new JSONObject();
                        jSONObject7.put("utilType", stateRecord.token);
                        // May be null when either deeplink list is null. Putting null removes the
                        // key, so "utilDeeplinks" is then omitted.
                        jSONObject7.put("utilDeeplinks", buildDeeplinkJson(stateRecord.entries, stateRecord.pendingEntries));
                        jSONObject6.put("utility", jSONObject7);
                        jSONArray4.put(jSONObject6);
                    }
                } catch (JSONException e3) {
                    throw new RuntimeException(e3);
                }
                String jSONArray5 = jSONArray4.toString();
                android.util.Log.i("DC.WELNETIX4", "sendResult resultJsonString : " + jSONArray5);
                responseCallback.onResponse(jSONArray5);
                return;
            case 3:
                // The power mode config and its settings map are rebuilt on every call. Slot 12
                // holds the EBS setting, whose on state is what "max" means here and off means
                // "mid".
                String deepLinkValue8 = DeepLinkHelper.getDeepLinkValue(map, "key");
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
                powerModeConfig.resultFactory = new ClearDataResultFactory(sparseArray);
                powerModeConfig.chinaSetting = new ChinaSetting(context, sparseArray);
                // Only this key changes state. Any other or missing key falls through to the
                // status reply.
                if (Objects.equals(deepLinkValue8, "set_power_saving_mode")) {
                    String deepLinkValue9 = DeepLinkHelper.getDeepLinkValue(map, "value");
                    String deepLinkValue10 = DeepLinkHelper.getDeepLinkValue(map, "mode");
                    boolean isSettingOn = powerModeConfig.resultFactory.isSettingOn(12);
                    try {
                        // The currently selected saving type, read before anything is changed.
                        String str7 = isSettingOn ? "max" : "mid";
                        // Only "true" (any case) turns on. Any other value, including a missing
                        // one, means off.
                        boolean parseBoolean = Boolean.parseBoolean(deepLinkValue9);
                        // The checks run in order. The first one that matches decides the outcome,
                        // and each of the first two only sets a failure reason.
                        if (Objects.equals(deepLinkValue10, "max") && !EbsUtils.INSTANCE.isExtremeBatteryEligible(context)) {
                            str4 = context.getString(R.string.welnetix_battery_this_function_is_no_longer_supported);
                        } else if (!powerModeConfig.isSupportable()) {
                            str4 = powerModeConfig.formatDisableReason(powerModeConfig.handler.computeDisableReason());
                        } else if (!str7.equals(deepLinkValue10) && parseBoolean) {
                            powerModeConfig.resultFactory.setSettingOn(context, 12, Objects.equals(deepLinkValue10, "max"));
                            // If saving is already on, slot 12 is reset and reapplied so the new
                            // type takes effect. Otherwise saving is simply turned on.
                            if (powerModeConfig.isEnabled()) {
                                powerModeConfig.resetSetting(12);
                                powerModeConfig.apply();
                            } else {
                                powerModeConfig.setPowerSaving(true);
                            }
                            z = true;
                        } else if (parseBoolean && powerModeConfig.isEnabled()) {
                            str4 = context.getString(R.string.power_saving_already_on);
                        } else if (parseBoolean || powerModeConfig.isEnabled()) {
                            powerModeConfig.setPowerSaving(parseBoolean);
                            z = true;
                        } else {
                            str4 = context.getString(R.string.power_saving_already_off);
                        }
                        // Success carries an empty failReason. Failure carries the reason chosen
                        // above.
                        String jSONObject8 = buildResultJson(z ? "success" : "fail", str4).toString();
                        android.util.Log.i(str2, "sendResult set psm : " + jSONObject8);
                        responseCallback.onResponse(jSONObject8);
                        return;
                    } catch (Exception e4) {
                        FenceLogger.logError(e4, new StringBuilder("setPsmFromWelnetix exception : "), str2);
                        return;
                    }
                }
                // Status reply. psmType uses the same slot-12 rule as the set path.
                JSONObject jSONObject9 = new JSONObject();
                try {
                    jSONObject9.put("isEnable", powerModeConfig.isEnabled());
                    jSONObject9.put("isSupportable", powerModeConfig.isSupportable());
                    jSONObject9.put("disableReason", powerModeConfig.formatDisableReason(powerModeConfig.handler.computeDisableReason()));
                    jSONObject9.put("psmType", powerModeConfig.resultFactory.isSettingOn(12) ? "max" : "mid");
                    android.util.Log.i(str2, "sendResult psm state : " + jSONObject9);
                    responseCallback.onResponse(jSONObject9.toString());
                    return;
                } catch (Exception e5) {
                    FenceLogger.logError(e5, new StringBuilder("sendPsmStatusToWelnetix exception : "), str2);
                    return;
                }
            default:
                return;
        }
    }
}
