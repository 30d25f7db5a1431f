package restrictionparser;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.RestrictionPolicy;

/**
 * Reads the app restriction policy from the policy text: "master_switch" (on when absent),
 * "policy_version" (-1 when absent) and "exclude_deep_sleep_package_list". Empty or broken text
 * gives a policy that is on with version -1 and no packages, so nothing is applied.
 */
public final class RestrictionPolicyParser {
    private RestrictionPolicyParser() {
    }

    public static RestrictionPolicy parse(String data) {
        RestrictionPolicy policy = new RestrictionPolicy();
        if (data == null || data.isEmpty()) {
            return policy;
        }
        try {
            JSONObject json = new JSONObject(data);
            policy.masterSwitch = json.optBoolean("master_switch", true);
            policy.version = json.optInt("policy_version", -1);
            JSONArray packages = json.optJSONArray("exclude_deep_sleep_package_list");
            if (packages != null) {
                for (int i = 0; i < packages.length(); i++) {
                    String packageName = packages.optString(i, null);
                    if (packageName != null && !packageName.isEmpty()) {
                        policy.excludeDeepSleepPackages.add(packageName);
                    }
                }
            }
        } catch (JSONException e) {
            Log.w("RestrictionPolicyParser", "invalid policy", e);
        }
        return policy;
    }
}
