/*
 * Turns a restart-policy JSON document into ScanItem objects and picks the first policy that
 * targets this device. parsePolicy reads master_switch, hands the root to parsePolicyList, and
 * then asks DcScpmDeviceChecker about each policy's target config in list order. parsePolicyList
 * maps each policy_list entry onto a ScanItem, its targets onto StringPair entries inside an
 * AppListState, and its battery_stats_api_int conditions onto BatteryStatsIntConditionChecker
 * objects. Conditions of other types are dropped. Any JSON error is rethrown unchecked and ends up
 * as a null result from parsePolicy.
 */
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

public final class RestartSettingsParser {
    public final Context context;

    public RestartSettingsParser(Context context) {
        this.context = context;
    }

    /**
     * Every field is read with a getX method, so a missing or mistyped field throws and aborts the
     * whole list, not just one policy.
     */
    public static ArrayList parsePolicyList(JSONObject root) {
        BatteryStatsIntConditionChecker checker;
        String operatorName;
        try {
            ArrayList policies = new ArrayList();
            JSONArray policyArray = root.getJSONArray("policy_list");
            for (int i = 0; i < policyArray.length(); i++) {
                JSONObject policyJson = policyArray.getJSONObject(i);
                ScanItem scanItem = new ScanItem();
                // These defaults are all overwritten below, because each getX call either returns
                // a value or throws.
                scanItem.level = 0;
                scanItem.enabled = false;
                scanItem.title = "";
                scanItem.summary = "";
                scanItem.count = 0;
                scanItem.items = new ArrayList();
                scanItem.level = policyJson.getInt("policy_version");
                scanItem.enabled = policyJson.getBoolean("without_condition");
                scanItem.title = policyJson.getString("restart_type");
                scanItem.summary = policyJson.getString("restart_reason");
                scanItem.count = policyJson.getInt("max_restart_count");
                AppListState appListState = new AppListState();
                appListState.text = policyJson.getString("target_type");
                ArrayList targets = new ArrayList();
                JSONArray targetArray = policyJson.getJSONArray("target_list");
                for (int j = 0; j < targetArray.length(); j++) {
                    JSONObject targetJson = targetArray.getJSONObject(j);
                    StringPair stringPair = new StringPair();
                    if (targetJson != null) {
                        stringPair.key = targetJson.getString("target_name");
                        stringPair.value = targetJson.getString("target_version");
                    }
                    targets.add(stringPair);
                }
                appListState.items = targets;
                scanItem.config = appListState;
                ArrayList checkers = new ArrayList();
                JSONArray conditionArray = policyJson.getJSONArray("conditions");
                SemLog.d("ScpmRestartSettingsParser", "conditionsArray size:" + conditionArray.length());
                for (int k = 0; k < conditionArray.length(); k++) {
                    JSONObject conditionJson = conditionArray.getJSONObject(k);
                    String conditionType = conditionJson.getString("condition_type");
                    if (conditionType.equals("battery_stats_api_int")) {
                        JSONObject conditionValues = conditionJson.getJSONObject("condition_values");
                        String conditionName = conditionValues.getString("condition_name");
                        int conditionValue = conditionValues.getInt("condition_value");
                        String operatorText = conditionValues.getString("condition_operator");
                        int operator;
                        try {
                            operator = HashUtils.parseOperator(operatorText);
                        } catch (IllegalArgumentException e) {
                            SemLog.e("ScpmRestartSettingsParser", "getOperator error", e);
                            operator = 0;
                        }
                        // A value of zero or below becomes Integer.MAX_VALUE with operator 1, so a
                        // condition value of 0 or -5 turns into "greater than 2147483647".
                        if (conditionValue <= 0) {
                            conditionValue = Integer.MAX_VALUE;
                            operator = 1;
                        }
                        StringBuilder builder = StringUtils.buildPrefix("type:", conditionType, ", name:", conditionName, ", value:");
                        builder.append(conditionValue);
                        builder.append(", operator:");
                        // The names for 1 to 6 only feed the log line; the checker stores the
                        // numeric operator.
                        if (operator == 1) {
                            operatorName = "GREATER_THAN";
                        } else if (operator == 2) {
                            operatorName = "LESS_THAN";
                        } else if (operator == 3) {
                            operatorName = "GREATER_THAN_OR_EQUAL";
                        } else if (operator == 4) {
                            operatorName = "LESS_THAN_OR_EQUAL";
                        } else if (operator == 5) {
                            operatorName = "EQUALS";
                        } else if (operator == 6) {
                            operatorName = "NOT_EQUALS";
                        } else {
                            operatorName = "null";
                        }
                        builder.append(operatorName);
                        SemLog.d("ScpmRestartSettingsParser", builder.toString());
                        // Operator 0 yields no checker, so that condition is skipped silently
                        // instead of failing the policy.
                        if (operator == 0) {
                            checker = null;
                        } else {
                            BatteryStatsIntConditionChecker newChecker = new BatteryStatsIntConditionChecker();
                            newChecker.key = conditionName;
                            newChecker.operator = operator;
                            newChecker.criteriaValue = conditionValue;
                            checker = newChecker;
                        }
                    } else {
                        checker = null;
                    }
                    if (checker != null) {
                        checkers.add(checker);
                    }
                }
                // items ends up holding the condition checkers and replaces the empty list set
                // earlier, while count holds max_restart_count.
                scanItem.items = checkers;
                policies.add(scanItem);
            }
            return policies;
        } catch (Throwable th) {
            // Checked exceptions such as JSONException escape without a throws clause, and the
            // catch of Exception in parsePolicy still catches them.
            throw rethrowUnchecked(th);
        }
    }

    public final ScanItem parsePolicy(String json) {
        boolean masterSwitch;
        SemLog.d("ScpmRestartSettingsParser", "parseDataFromJson");
        ArrayList policies = new ArrayList();
        try {
            JSONObject root = new JSONObject(json);
            // A missing master_switch or any parse error leaves masterSwitch false, so the method
            // returns null without checking any policy.
            masterSwitch = root.getBoolean("master_switch");
            policies = parsePolicyList(root);
        } catch (Exception e) {
            SemLog.e("ScpmRestartSettingsParser", "parsing error", e);
            masterSwitch = false;
        }
        if (!masterSwitch) {
            SemLog.d("ScpmRestartSettingsParser", "getPolicyData !settingsData");
            return null;
        }
        // Order matters: the first policy whose target config passes checkPolicy is returned, and
        // later matches are ignored.
        Iterator it = policies.iterator();
        while (it.hasNext()) {
            ScanItem scanItem = (ScanItem) it.next();
            if (new DcScpmDeviceChecker(this.context, scanItem.config).checkPolicy()) {
                return scanItem;
            }
        }
        Log.w("ScpmRestartSettingsParser", "Non-target device");
        return null;
    }

    // Rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw rethrowUnchecked(th)".
        throw (T) thrown;
    }
}
