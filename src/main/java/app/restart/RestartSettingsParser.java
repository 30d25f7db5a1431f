package app.restart;

import android.content.Context;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import text.StringUtils;
import app.battery.usage.HashUtils;
import app.battery3.BatteryStatsIntConditionChecker;
import app.data.AppListState;
import app.data.StringPair;
import app.devicecheck.DcScpmDeviceChecker;
import app.scan.ScanItem;

/**
 * Parses the restart policy JSON and returns the first policy that matches this device.
 */
public final class RestartSettingsParser {
    public final Context context;

    public RestartSettingsParser(Context context) {
        this.context = context;
    }

    /**
     * A missing key or wrong type anywhere throws, rethrown unchecked, so one bad policy discards
     * the whole list.
     */
    public static ArrayList parsePolicyList(JSONObject jSONObject) {
        BatteryStatsIntConditionChecker batteryStatsIntConditionChecker;
        String str;
        try {
            ArrayList arrayList = new ArrayList();
            JSONArray jSONArray = jSONObject.getJSONArray("policy_list");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                ScanItem scanItem = new ScanItem();
                scanItem.level = 0;
                scanItem.enabled = false;
                scanItem.title = "";
                scanItem.summary = "";
                scanItem.count = 0;
                scanItem.items = new ArrayList();
                scanItem.level = jSONObject2.getInt("policy_version");
                scanItem.enabled = jSONObject2.getBoolean("without_condition");
                scanItem.title = jSONObject2.getString("restart_type");
                scanItem.summary = jSONObject2.getString("restart_reason");
                scanItem.count = jSONObject2.getInt("max_restart_count");
                AppListState appListState = new AppListState();
                appListState.text = jSONObject2.getString("target_type");
                ArrayList arrayList2 = new ArrayList();
                JSONArray jSONArray2 = jSONObject2.getJSONArray("target_list");
                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                    JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                    StringPair stringPair = new StringPair();
                    // Every entry adds one pair, which stays empty when the object is null, so the
                    // pair count matches the array.
                    if (jSONObject3 != null) {
                        stringPair.key = jSONObject3.getString("target_name");
                        stringPair.value = jSONObject3.getString("target_version");
                    }
                    arrayList2.add(stringPair);
                }
                appListState.items = arrayList2;
                scanItem.config = appListState;
                ArrayList arrayList3 = new ArrayList();
                JSONArray jSONArray3 = jSONObject2.getJSONArray("conditions");
                SemLog.d("ScpmRestartSettingsParser", "conditionsArray size:" + jSONArray3.length());
                for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                    JSONObject jSONObject4 = jSONArray3.getJSONObject(i3);
                    String string = jSONObject4.getString("condition_type");
                    // Only battery_stats_api_int conditions become checkers; other types are
                    // skipped.
                    if (string.equals("battery_stats_api_int")) {
                        JSONObject jSONObject5 = jSONObject4.getJSONObject("condition_values");
                        String string2 = jSONObject5.getString("condition_name");
                        int i4 = jSONObject5.getInt("condition_value");
                        String string3 = jSONObject5.getString("condition_operator");
                        int operator;
                        // If parseOperator throws IllegalArgumentException, the operator becomes 0
                        // and the condition is dropped below instead of failing the policy.
                        try {
                            operator = HashUtils.parseOperator(string3);
                        } catch (IllegalArgumentException e) {
                            SemLog.e("ScpmRestartSettingsParser", "getOperator error", e);
                            operator = 0;
                        }
                        // A value of 0 or less becomes Integer.MAX_VALUE with operator 1,
                        // overriding even a failed parse. For example, -5 becomes GREATER_THAN
                        // 2147483647.
                        if (i4 <= 0) {
                            i4 = Integer.MAX_VALUE;
                            operator = 1;
                        }
                        StringBuilder builder = StringUtils.buildPrefix("type:", string, ", name:", string2, ", value:");
                        builder.append(i4);
                        builder.append(", operator:");
                        // Operator codes 1 to 6 map to these names for the log only.
                        if (operator == 1) {
                            str = "GREATER_THAN";
                        } else if (operator == 2) {
                            str = "LESS_THAN";
                        } else if (operator == 3) {
                            str = "GREATER_THAN_OR_EQUAL";
                        } else if (operator == 4) {
                            str = "LESS_THAN_OR_EQUAL";
                        } else if (operator == 5) {
                            str = "EQUALS";
                        } else if (operator == 6) {
                            str = "NOT_EQUALS";
                        } else {
                            str = "null";
                        }
                        builder.append(str);
                        SemLog.d("ScpmRestartSettingsParser", builder.toString());
                        // Operator 0 produces no checker, so the condition is left out.
                        if (operator == 0) {
                            batteryStatsIntConditionChecker = null;
                        } else {
                            BatteryStatsIntConditionChecker batteryStatsIntConditionChecker2 = new BatteryStatsIntConditionChecker();
                            batteryStatsIntConditionChecker2.key = string2;
                            batteryStatsIntConditionChecker2.operator = operator;
                            batteryStatsIntConditionChecker2.criteriaValue = i4;
                            batteryStatsIntConditionChecker = batteryStatsIntConditionChecker2;
                        }
                    } else {
                        batteryStatsIntConditionChecker = null;
                    }
                    if (batteryStatsIntConditionChecker != null) {
                        arrayList3.add(batteryStatsIntConditionChecker);
                    }
                }
                // Replaces the empty list set above with the parsed checkers.
                scanItem.items = arrayList3;
                arrayList.add(scanItem);
            }
            return arrayList;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final ScanItem parsePolicy(String str) {
        boolean z;
        SemLog.d("ScpmRestartSettingsParser", "parseDataFromJson");
        ArrayList arrayList = new ArrayList();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Any parse failure counts as master switch off and makes the method return null.
            z = jSONObject.getBoolean("master_switch");
            arrayList = parsePolicyList(jSONObject);
        } catch (Exception e) {
            SemLog.e("ScpmRestartSettingsParser", "parsing error", e);
            z = false;
        }
        if (!z) {
            SemLog.d("ScpmRestartSettingsParser", "getPolicyData !settingsData");
            return null;
        }
        // Policies are tried in JSON order, and the first one DcScpmDeviceChecker accepts wins.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ScanItem scanItem = (ScanItem) it.next();
            if (new DcScpmDeviceChecker(this.context, scanItem.config).checkPolicy()) {
                return scanItem;
            }
        }
        Log.w("ScpmRestartSettingsParser", "Non-target device");
        // Also null when no policy matches this device.
        return null;
    }

    // Rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original exception is thrown unchanged.
        throw (T) thrown;
    }
}
