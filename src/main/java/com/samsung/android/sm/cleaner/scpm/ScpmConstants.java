/*
 * Holds the fixed strings and numbers shared by the suspicious-cleaner-apps policy code: app and
 * package identifiers, a provider authority with two content URIs under it, service and broadcast
 * action names, setting keys, two integer result codes and four category names. Every member is a
 * public static final constant and there are no methods, so nothing here keeps state.
 */
package com.samsung.android.sm.cleaner.scpm;

public class ScpmConstants {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String PKG_NAME = "com.samsung.android.lool";
    public static final String DC_SIG = "YOUR_DC_SIG";
    public static final String SCPM_AUTHORITY = "com.samsung.android.sm.policy";
    public static final String CONFIGURATION_FILE_NAME = "suspicious_cleaner_apps_settings.json";
    public static final String POLICY_NAME = "DC_SUSPICIOUS_APPS_SETTINGS";

    /**
     * Both URIs repeat the authority held in SCPM_AUTHORITY and the policy_item path, differing
     * only in the last segment, so changing the authority means editing all three strings.
     */
    public static final String SCPM_URI_POLICY = "content://com.samsung.android.sm.policy/policy_item/policy_list";
    public static final String SCPM_URI_DC_TABLE = "content://com.samsung.android.sm.policy/policy_item/SuspiciousAppsSettingsPolicy";
    public static final String SVC_ACTION_SCPM_REGISTER = "com.samsung.android.sm.ACTION_SVC_SCPM_REGISTER";
    public static final String SVC_ACTION_SCPM_CONFIGURATION_DOWNLOAD = "com.samsung.android.sm.ACTION_SVC_SCPM_CONFIGURATION_DOWNLOAD";
    /**
     * Resolved at compile time to the UPDATE prefix followed by POLICY_NAME, so renaming the
     * policy also changes this action name.
     */
    public static final String ACTION_SCPM_UPDATE = "com.samsung.android.scpm.policy.UPDATE." + POLICY_NAME;
    public static final String ACTION_SCPM_CLEAR_DATA = "com.samsung.android.scpm.policy.CLEAR_DATA";
    public static final String ACTION_SCPMv1_UPDATE = "sec.app.policy.UPDATE.SuspiciousAppsSettingsPolicy";


    /**
     * Keys for single configuration values use snake_case, while the three list keys below use
     * camelCase.
     */
    public static final String KEY_POLICY_VERSION = "policy_version";
    public static final String KEY_MASTER_SWITCH = "master_switch";
    public static final String KEY_CHECK_APP_ALARM_SETTING = "check_app_alarm_setting";
    public static final String KEY_MIN_NUM_OF_SUSPICIOUS_APPS = "min_num_of_suspicous_apps";
    public static final String KEY_FIRST_ALERT_PERIOD = "first_alert_period";
    public static final String KEY_SECOND_ALERT_PERIOD = "second_alert_period";
    public static final String KEY_BATTERY_USAGE_THRESHOLD = "battery_usage_threshold";
    public static final String KEY_PACKAGE_LIST = "packageList";
    public static final String KEY_TARGET_MODEL_LIST = "targetModelList";
    public static final String KEY_DEEP_SLEEP_LIST = "deepSleepList";

    public static final String KEY_ADJ_NOT_EXCEEDING = "adj_not_exceeding";
    public static final String KEY_FOREGROUND_USAGE_TIME_THRESHOLD = "foreground_usage_time_threshold";
    public static final int RESULT_CODE_INVALID_VALUE = 80000000;
    public static final int RESULT_CODE_UNAUTHORIZED = 80100000;
    /**
     * One category for settings and three matching the list keys above: package list, target model
     * and deep sleep list.
     */
    public static final String SCPM_CATEGORY_SETTING = "Setting";
    public static final String SCPM_CATEGORY_PACKAGE_LIST = "PackageList";
    public static final String SCPM_CATEGORY_TARGET_MODEL = "TargetModel";
    public static final String SCPM_CATEGORY_DEEP_SLEEP_LIST = "DeepSleepList";
}
