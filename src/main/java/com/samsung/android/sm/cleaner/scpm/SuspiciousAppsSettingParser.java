package com.samsung.android.sm.cleaner.scpm;

import android.util.Log;

import kd.ScpmSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for SCPM JSON configuration data.
 *
 * This class focuses solely on parsing JSON data into ScpmSetting objects.
 *
 * Key features:
 * - Parses JSON configuration from Scp or download
 * - Handles version-based parsing (deep sleep list only for version >= 2)
 * - Provides detailed logging for debugging
 */
public class SuspiciousAppsSettingParser {
    private static final String TAG = "ScpmDataParser";

    public SuspiciousAppsSettingParser() {
    }

    /**
     * Parses JSON string into ScpmSetting object.
     *
     * @param jsonString JSON configuration data from Scp or file
     * @return ScpmSetting with parsed configuration data
     */
    public ScpmSetting parseData(String jsonString) {
        // A new, non-null setting is always returned, even on empty or malformed input.
        ScpmSetting setting = new ScpmSetting();

        // For null or empty input, every field except masterSwitch keeps its ScpmSetting default.
        if (jsonString == null || jsonString.isEmpty()) {
            setting.masterSwitch = false;
            Log.i(TAG, "Can't parse suspicious apps settings - empty JSON");
            return setting;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonString);

            // Parse basic configuration parameters
            setting.policyVersion = jsonObj.getLong("policy_version");
            setting.masterSwitch = jsonObj.getBoolean("master_switch");
            setting.minNumOfSuspiciousApps = jsonObj.getInt("min_num_of_suspicous_apps");
            setting.adjNotExceeding = jsonObj.getInt("adj_not_exceeding");
            setting.batteryUsageThreshold = jsonObj.getDouble("battery_usage_threshold");
            setting.foregroundUsageTimeThreshold = jsonObj.getLong("foreground_usage_time_threshold");
            setting.checkAppAlarmSetting = jsonObj.getBoolean("check_app_alarm_setting");
            setting.firstAlertPeriod = jsonObj.getInt("first_alert_period");
            setting.secondAlertPeriod = jsonObj.getInt("second_alert_period");

            // Parse suspicious apps package list
            if (jsonObj.has("packageList")) {
                JSONArray packageList = jsonObj.getJSONArray("packageList");

                for (int i = 0; i < packageList.length(); ++i) {
                    // Non-string elements are stored in their string form.
                    String packageName = packageList.get(i).toString();
                    setting.suspiciousApps.add(packageName);
                }
            }

            // Parse deep sleep list (version >= 2)
            if (setting.policyVersion >= 2 && jsonObj.has("deepSleepList")) {
                JSONArray deepSleepPackageList = jsonObj.getJSONArray("deepSleepList");
                for (int i = 0; i < deepSleepPackageList.length(); ++i) {
                    String packageName = deepSleepPackageList.get(i).toString();
                    setting.deepSleepList.add(packageName);
                }
            }

        } catch (JSONException e) {
            // On a parse failure, only masterSwitch is forced off. Package names added before the
            // error stay in the lists.
            setting.masterSwitch = false;
            Log.e(TAG, "JSON parsing failed", e);
        }

        return setting;
    }
}
