/*
 * Turns a JSON policy document into a list of PolicyData entries that apply to this device. parse
 * first builds every policy from the nested policy_list, target_list and target_detail_list
 * arrays, with each policy's targets and their name and version details. Any JSON error, or a
 * false master_switch, yields an empty list. It then keeps a policy only if it has at least one
 * target and a ScpmDeviceChecker, built with the stored Context, reports every one of its targets
 * as supported. A policy whose getKey matches one already kept is dropped, so the first one in
 * document order wins.
 */
package app.maintenance;

import android.content.Context;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.storage.ItemList;
import app.storage.Label;
import device.scpm.ScpmDeviceChecker;
import policy.PolicyData;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the Context handed to each ScpmDeviceChecker, so parse keeps no state between calls
 * and one instance can parse repeatedly.
 */
public final class PolicyParser {
    public final Context context;

    public PolicyParser(Context context) {
        this.context = context;
    }

    /**
     * Returns a new list on each call, never null. It is empty on any failure, and its elements
     * are PolicyData in the order they appear in the JSON.
     */
    public final ArrayList parse(String data) {
        ArrayList result = new ArrayList(1);
        SemLog.d("ScpmDeleteFileSettingsParser", "parseDataFromJson");
        ArrayList parsedPolicies = null;
        boolean masterSwitch = false;
        try {
            // Every getX call below throws on a missing key or a wrong type. That aborts the whole
            // parse into the catch block instead of skipping only the bad entry.
            JSONObject root = new JSONObject(data);
            masterSwitch = root.getBoolean("master_switch");
            ArrayList policies = new ArrayList();
            JSONArray policyArray = root.getJSONArray("policy_list");
            for (int policyIndex = 0; policyIndex < policyArray.length(); policyIndex++) {
                PolicyData policyData = new PolicyData();
                policyData.version = 0;
                policyData.filePath = "";
                policyData.fileSize = 0L;
                JSONObject policyJson = policyArray.getJSONObject(policyIndex);
                policyData.version = policyJson.getInt("policy_version");
                policyData.filePath = policyJson.getString("file_path");
                policyData.fileSize = policyJson.getLong("file_size");
                ArrayList targets = new ArrayList();
                JSONArray targetArray = policyJson.getJSONArray("target_list");
                int targetIndex = 0;
                while (targetIndex < targetArray.length()) {
                    ItemList itemList = new ItemList();
                    itemList.title = "";
                    JSONObject targetJson = targetArray.getJSONObject(targetIndex);
                    itemList.title = targetJson.getString("target_type");
                    StringBuilder targetLog = new StringBuilder();
                    targetLog.append("targetType:");
                    if (itemList.title == null) {
                        itemList.title = "";
                    }
                    targetLog.append(itemList.title);
                    SemLog.d("ScpmDeleteFileSettingsParser", targetLog.toString());
                    ArrayList details = new ArrayList();
                    JSONArray detailArray = targetJson.getJSONArray("target_detail_list");
                    int detailIndex = 0;
                    while (detailIndex < detailArray.length()) {
                        Label label = new Label();
                        label.name = "";
                        label.value = "";
                        JSONObject detailJson = detailArray.getJSONObject(detailIndex);
                        label.name = detailJson.getString("target_name");
                        label.value = detailJson.getString("target_version");
                        StringBuilder detailLog = new StringBuilder();
                        detailLog.append("detailData:");
                        detailLog.append(label.getName());
                        detailLog.append(", ");
                        String version = label.value;
                        if (version == null) {
                            version = "";
                        }
                        detailLog.append(version);
                        SemLog.d("ScpmDeleteFileSettingsParser", detailLog.toString());
                        details.add(label);
                        detailIndex++;
                    }
                    itemList.entries = details;
                    targets.add(itemList);
                    targetIndex++;
                }
                policyData.targets = targets;
                policies.add(policyData);
            }
            // Assigned only after the whole array has parsed, so a partly built list is never
            // used.
            parsedPolicies = policies;
        } catch (Exception e) {
            Log.e("ScpmDeleteFileSettingsParser", "parseDataFromJson error", e);
            // Forcing the switch off means a document with master_switch true but one malformed
            // policy still returns an empty list.
            masterSwitch = false;
        }
        if (!masterSwitch) {
            Log.i("ScpmDeleteFileSettingsParser", "isMasterSwitch false");
            return result;
        }
        if (parsedPolicies == null) {
            parsedPolicies = new ArrayList();
        }
        Iterator it = parsedPolicies.iterator();
        while (it.hasNext()) {
            PolicyData policy = (PolicyData) it.next();
            if (policy.targets == null) {
                policy.targets = new ArrayList();
            }
            Iterator it2 = policy.targets.iterator();
            // Starts true, so a policy with no targets passes this loop; the isEmpty check below
            // is what rejects it.
            boolean allTargetsSupported = true;
            while (it2.hasNext()) {
                ItemList target = (ItemList) it2.next();
                // A new checker is built for each target. The first unsupported target ends the
                // loop and disqualifies the whole policy.
                ScpmDeviceChecker scpmDeviceChecker = new ScpmDeviceChecker(this.context, target);
                if (!scpmDeviceChecker.isSupported()) {
                    SemLog.i("ScpmDeleteFileSettingsParser", "isTarget false");
                    allTargetsSupported = false;
                    break;
                }
            }
            if (allTargetsSupported) {
                if (policy.targets == null) {
                    policy.targets = new ArrayList();
                }
                if (!policy.targets.isEmpty()) {
                    StringBuilder successLog = new StringBuilder();
                    successLog.append("parsing success, ");
                    successLog.append(policy.version);
                    successLog.append(", ");
                    successLog.append(policy.getKey());
                    SemLog.i("ScpmDeleteFileSettingsParser", successLog.toString());
                    // Deduplicates by getKey alone. For example, two policies sharing a key, with
                    // versions 3 then 5, keep only version 3 because it came first; version is not
                    // compared.
                    boolean isNewKey = true;
                    Iterator it3 = result.iterator();
                    while (it3.hasNext()) {
                        if (((PolicyData) it3.next()).getKey().equals(policy.getKey())) {
                            isNewKey = false;
                        }
                    }
                    if (isNewKey) {
                        result.add(policy);
                    }
                    // Skips the failure log below. Only policies that passed both checks get here,
                    // whether or not they were added.
                    continue;
                }
            }
            // Reached when a target was unsupported or the target list is empty; the log records
            // both flags so the cause can be told apart.
            StringBuilder failLog = new StringBuilder();
            failLog.append("parsing fail, result:");
            failLog.append(allTargetsSupported);
            failLog.append(", list empty:");
            if (policy.targets == null) {
                policy.targets = new ArrayList();
            }
            failLog.append(policy.targets.isEmpty());
            SemLog.i("ScpmDeleteFileSettingsParser", failLog.toString());
        }
        return result;
    }
}
