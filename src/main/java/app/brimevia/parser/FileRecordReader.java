/*
 * Turns a JSON policy document into a list of UsageRecord entries, keeping only rules whose
 * targets all pass a device check. Parsing builds the whole list first. Each policy_list entry
 * becomes a UsageRecord holding AppListState targets, which in turn hold StringPair details. If
 * master_switch is false, or any field is missing or malformed, the method returns an empty list.
 * Otherwise each record is checked target by target through DcScpmDeviceChecker. Records that
 * pass, have at least one target and carry a name not already in the result are returned in input
 * order.
 */
package app.brimevia.parser;

import android.content.Context;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.data.AppListState;
import app.data.StringPair;
import app.devicecheck.DcScpmDeviceChecker;
import model.UsageRecord;

public final class FileRecordReader {
    /**
     * Kept for the device checks made on each target after parsing.
     */
    public final Context context;

    public FileRecordReader(Context context) {
        this.context = context;
    }

    /**
     * Never returns null. An empty list means the switch was off, the input failed to parse, or no
     * rule passed.
     */
    public final ArrayList parseDataFromJson(String inputJson) {
        boolean ruleList;
        ArrayList validRules;

        ArrayList<UsageRecord> deletedRules;
        // Fallback value of the switch when parsing throws, so any exception leads to the early
        // empty return below.
        ruleList = false;

        // The result list, which stays empty on every early return.
        ArrayList usageRuleList = new ArrayList(1);
        String LOG_TAG = "ScpmDeleteFileSettingsParser";
        SemLog.d(LOG_TAG, "parseDataFromJson");

        boolean isMasterSwitch;

        try {
            JSONObject jSONObject = new JSONObject(inputJson);
            // Read first, and a missing master_switch throws, which the catch turns into an empty
            // result.
            isMasterSwitch = jSONObject.getBoolean("master_switch");

            validRules = new ArrayList<>();
            JSONArray jSONArray = jSONObject.getJSONArray("policy_list");
            for (int i = 0; i < jSONArray.length(); i++) {
                int countValue = 0;
                String filePath = "";
                long fileSize = 0;

                // The defaults are overwritten by the three reads below, and each read throws on a
                // missing key, so a record survives only when all three keys are present.
                UsageRecord usageRule = new UsageRecord();
                usageRule.count = countValue;
                usageRule.name = filePath;
                usageRule.timestamp = fileSize;

                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                // The record's count holds policy_version, name holds file_path and timestamp
                // holds file_size, e.g. policy_version 3, file_path "a", file_size 10 gives count
                // 3, name "a", timestamp 10.
                int policyVersion = jSONObject2.getInt("policy_version");
                usageRule.count = policyVersion;

                String filePathStr = jSONObject2.getString("file_path");
                usageRule.name = filePathStr;

                long fileSizeValue = jSONObject2.getLong("file_size");
                usageRule.timestamp = fileSizeValue;

                ArrayList appTargetList = new ArrayList();
                JSONArray jSONArray2 = jSONObject2.getJSONArray("target_list");
                for (int j = 0; j < jSONArray2.length(); j++) {
                    String targetType;
                    AppListState appTarget = new AppListState();
                    JSONObject jSONObject3 = jSONArray2.getJSONObject(j);

                    targetType = jSONObject3.getString("target_type");
                    appTarget.text = targetType;

                    // Makes sure text is never null from here on.
                    if (appTarget.text == null) {
                        appTarget.text = "";
                    }
                    SemLog.d(LOG_TAG, "targetType:" + appTarget.text);

                    ArrayList detailDataList = new ArrayList();
                    JSONArray jSONArray3 = jSONObject3.getJSONArray("target_detail_list");
                    for (int k = 0; k < jSONArray3.length(); k++) {
                        StringPair detailData = new StringPair();
                        JSONObject jSONObject4 = jSONArray3.getJSONObject(k);

                        // Each detail becomes a pair with target_name as key and target_version as
                        // value.
                        String targetName = jSONObject4.getString("target_name");
                        detailData.key = targetName;
                        String str4 = "";

                        String targetVersion = jSONObject4.getString("target_version");
                        detailData.value = targetVersion;

                        // Logs an empty string in place of a null version.
                        SemLog.d(LOG_TAG, "detailData:" + detailData.getKey() + ", " + (detailData.value == null ? str4 : targetVersion));

                        detailDataList.add(detailData);
                    }
                    appTarget.items = detailDataList;
                    appTargetList.add(appTarget);
                }
                usageRule.items = appTargetList;
                validRules.add(usageRule);
            }
        } catch (Exception e) {
            // One malformed entry anywhere discards the whole batch: the switch is forced false,
            // so none of the parsed rules is returned.
            Log.e(LOG_TAG, "parseDataFromJson error", e);
            isMasterSwitch = ruleList;
            validRules = null;
        }
        // When the switch is off, parsed rules are ignored and the empty result is returned.
        if (!isMasterSwitch) {
            Log.i(LOG_TAG, "isMasterSwitch false");
            ArrayList arrayList3 = usageRuleList;
            return arrayList3;
        }
        if (validRules == null) {
            deletedRules = new ArrayList<>();
        } else {
            deletedRules = validRules;
        }

        Iterator rule = deletedRules.iterator();
        while (rule.hasNext()) {
            UsageRecord usageRule = (UsageRecord) rule.next();
            if (usageRule.items == null) {
                usageRule.items = new ArrayList<>();
            }

            Iterator appTrgItorNeedCheck = usageRule.items.iterator();

            boolean isAppTargetValid = true;
            // Every target must pass; the loop stops at the first target whose checkPolicy()
            // returns false, and a fresh checker is built for each target.
            while (appTrgItorNeedCheck.hasNext()) {
                AppListState appState = (AppListState) appTrgItorNeedCheck.next();
                if (!new DcScpmDeviceChecker(this.context, appState).checkPolicy()) {
                    SemLog.i(LOG_TAG, "isTarget false");
                    isAppTargetValid = false;
                    break;
                }
            }

            if (isAppTargetValid) {
                if (usageRule.items == null) {
                    usageRule.items = new ArrayList<>();
                }
                // A rule with no targets passes the loop trivially, so it is rejected here
                // instead.
                if (!usageRule.items.isEmpty()) {
                    SemLog.i(LOG_TAG, "parsing success, " + usageRule.count + ", " + usageRule.getName());
                    // Stays true only when no record already in the result has the same getName(),
                    // so the first record for a name wins; two rules with equal names keep only
                    // the earlier one.
                    boolean isDuplicate = true;
                    Iterator existingRule = usageRuleList.iterator();
                    while (existingRule.hasNext()) {
                        UsageRecord testAppUsageRule = (UsageRecord) existingRule.next();
                        if (testAppUsageRule.getName().equals(usageRule.getName())) {
                            isDuplicate = false;
                        }
                    }
                    if (isDuplicate) {
                        usageRuleList.add(usageRule);
                    }
                } else {
                    // Logs the rejection of an empty rule, reading "parsing fail, result:true,
                    // list empty:true".
                    StringBuilder logMessage = new StringBuilder();
                    logMessage.append("parsing fail, result:").append(isAppTargetValid).append(", ");
                    logMessage.append("list empty:");
                    if (usageRule.items == null) {
                        usageRule.items = new ArrayList<>();
                    }
                    logMessage.append(usageRule.items.isEmpty());
                    SemLog.i(LOG_TAG, logMessage.toString());
                }
            } else {
                // Reached when a target fails its check; for a rule with targets it logs "parsing
                // fail, result:false, list empty:false".
                StringBuilder logMessage = new StringBuilder();
                logMessage.append("parsing fail, result:").append(isAppTargetValid).append(", ");
                logMessage.append("list empty:");
                if (usageRule.items == null) {
                    usageRule.items = new ArrayList<>();
                }
                logMessage.append(usageRule.items.isEmpty());
                SemLog.i(LOG_TAG, logMessage.toString());
            }
        }
        return usageRuleList;
    }
}
