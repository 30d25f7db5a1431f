package com.samsung.android.sm.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import java.util.Calendar;

import reboot.history.WelvoLioDbHelper;

/**
 * The app's stored states: app version and update time, test switches, battery deterioration
 * and notification states (in the app's preferences), and the auto restart settings, kept as rows
 * of the auto restart data provider like the auto reset screen keeps them.
 */
public class AppVersionPrefs {
    static final String PREFS = "sm_setting";
    private static AppVersionPrefs instance;

    protected final Context context;
    protected final SharedPreferences prefs;
    private final ContentResolver resolver;

    protected AppVersionPrefs(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.resolver = this.context.getContentResolver();
    }

    public static synchronized AppVersionPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppVersionPrefs(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Set when the weekly job is to end for good at its next stop. */
    public boolean isJobStopFlagSet() {
        return getBoolean("job_stop_flag");
    }

    public void setJobStopFlag(boolean stop) {
        putBoolean("job_stop_flag", stop);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    // ---- version, set-up and test switches ----

    public void setAppVersion(String version) {
        prefs.edit().putString("app_version", version).apply();
    }

    public void setUpdateTime(long time) {
        putLong("update_time", time);
    }

    public void setSetupWizardTime(long time) {
        putLong("setup_wizard_complete_time", time);
    }

    public void setSetupWizardCompleteTime(long time) {
        setSetupWizardTime(time);
    }

    public boolean isTestMode() {
        return getBoolean("test_mode");
    }

    public boolean isBatteryLifeOptimizeTestMode() {
        return getBoolean("battery_life_optimize_test_mode");
    }

    public boolean isBatteryLifeOptimizeAlarmRegistered() {
        return getBoolean("battery_life_optimize_alarm_registered");
    }

    public void setNotificationPending(boolean pending) {
        putBoolean("notification_pending", pending);
    }

    // ---- battery deterioration ----

    public boolean isDeteriorationTestOn() {
        return getBoolean("battery_deterioration_test");
    }

    public boolean isDeteriorationTestMode() {
        return isDeteriorationTestOn();
    }

    public boolean isBatteryDeteriorationNotiEnabled() {
        return getBoolean("battery_deterioration_noti_enabled");
    }

    /** The user asked not to be told about battery deterioration again. */
    public void setBatteryDeteriorationDoNotShow(boolean doNotShow) {
        putBoolean("battery_deterioration_do_not_show_again", doNotShow);
    }

    /** The battery was found in a bad state. */
    public boolean isBatteryBadState() {
        return getBoolean("battery_deterioration_bad_state");
    }

    public boolean isDeteriorationBadState() {
        return isBatteryBadState();
    }

    public void setDeteriorationAlert(boolean bad) {
        putBoolean("battery_deterioration_bad_state", bad);
    }

    public void setDeteriorationBadState(boolean bad) {
        setDeteriorationAlert(bad);
    }

    /** The user was told of the deterioration. */
    public boolean isDeteriorationAlerted() {
        return getBoolean("battery_deterioration_detected");
    }

    public boolean isDeteriorationNotificationShown() {
        return isDeteriorationAlerted();
    }

    public boolean isDeteriorationDetected() {
        return isDeteriorationAlerted();
    }

    public void setDeteriorationPending(boolean detected) {
        putBoolean("battery_deterioration_detected", detected);
    }

    public void setSavedDeteriorationDetected(boolean detected) {
        setDeteriorationPending(detected);
    }

    public int getDeteriorationCount() {
        return prefs.getInt("battery_deterioration_noti_count", 0);
    }

    public int getDeteriorationLevel() {
        return getDeteriorationCount();
    }

    public void setDeteriorationCount(int count) {
        putInt("battery_deterioration_noti_count", count);
    }

    public void setSavedDeteriorationLevel(int level) {
        setDeteriorationCount(level);
    }

    public int getBatteryDeteriorationWeekCount() {
        return prefs.getInt("battery_deterioration_week_count", 0);
    }

    public void setBatteryDeteriorationWeekCount(int count) {
        putInt("battery_deterioration_week_count", count);
    }

    // ---- auto optimization ----

    public boolean isAutoOptimizationEnabled() {
        return getBoolean("auto_optimization");
    }

    public boolean isAutoOptimizeEnabled() {
        return isAutoOptimizationEnabled();
    }

    public boolean isCyleViaEnabled() {
        return isAutoOptimizationEnabled();
    }

    /** The daily optimization time, as the clock shows it. */
    public String getAutoOptimizationTime(Context context) {
        return formatTime(context, prefs.getInt("auto_optimization_hour", 3), prefs.getInt("auto_optimization_min", 0));
    }

    // ---- auto restart (rows of the auto restart data provider) ----

    public String getAutoRestartTime(Context context) {
        return formatTime(context, WelvoLioDbHelper.getInt(resolver, "key_auto_reset_time_hour", 3),
                WelvoLioDbHelper.getInt(resolver, "key_auto_reset_time_min", 0));
    }

    /** The repeat days as a bit set; 0 when none is chosen. */
    public int getAutoRestartDay() {
        return WelvoLioDbHelper.getInt(resolver, "key_auto_reset_multi_day", 0);
    }

    /** The last reboot was an auto reset. */
    public boolean getAutoResetFlag() {
        return getBoolean("auto_reset_flag");
    }

    public void setAutoResetFlag(boolean reset) {
        putBoolean("auto_reset_flag", reset);
    }

    public void setAutoResetTime(Long time) {
        WelvoLioDbHelper.setValue(resolver, "key_auto_reset_last_time", time);
    }

    /** The restart was asked for by another app (shared reset). */
    public boolean isAutoRestartShared() {
        return getBoolean("auto_restart_shared");
    }

    public void setAutoRestartShared(boolean shared) {
        putBoolean("auto_restart_shared", shared);
    }

    public int getOriginalNotiVolume() {
        return WelvoLioDbHelper.getInt(resolver, "key_auto_reset_noti_volume", -1);
    }

    public void setOriginalNotiVolume(int volume) {
        WelvoLioDbHelper.setValue(resolver, "key_auto_reset_noti_volume", volume);
    }

    public int getOriginalNotiVibration() {
        return WelvoLioDbHelper.getInt(resolver, "key_auto_reset_noti_vibration", -1);
    }

    public int getOriginalRingerMode() {
        return WelvoLioDbHelper.getInt(resolver, "key_auto_reset_ringer_mode", -1);
    }

    public int getMobileDataQuestion() {
        return WelvoLioDbHelper.getInt(resolver, "key_auto_reset_mobile_data_question", 1);
    }

    // ---- abnormal reset and burn-in notices ----

    public long getLastAbnormalResetNotiTime() {
        return prefs.getLong("abnormal_reset_time", 0L);
    }

    public void setLastAbnormalResetNotiTime(long time) {
        putLong("abnormal_reset_time", time);
    }

    public void setBurnInSolutionResetTime(long time) {
        putLong("burn_in_solution_reset_time", time);
    }

    // ---- edge panel and security terms ----

    public boolean isFirstEntryIntoEdge() {
        return prefs.getBoolean("first_entry_into_edge", true);
    }

    public void setFirstEntryIntoEdge(boolean first) {
        putBoolean("first_entry_into_edge", first);
    }

    // ---- update check of the app ----

    public void setLastCheckTime(long time) {
        putLong("update_check_time", time);
    }

    public void setCheckResult(String result) {
        prefs.edit().putString("update_check_result", result).apply();
    }

    /** The version code offered by the store for a package. */
    public void setUpdateVersion(String packageName, String versionCode) {
        prefs.edit().putString("update_version_" + packageName, versionCode).apply();
    }

    public String getUpdateVersion(String packageName) {
        return prefs.getString("update_version_" + packageName, null);
    }

    public String getCheckResult() {
        return prefs.getString("update_check_result", "0");
    }

    public void setEulaDeclined(boolean declined) {
        putBoolean("eula_declined", declined);
    }

    static String formatTime(Context context, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }
}
