/*
 * Wraps one SharedPreferences file and its editor, picked by the mode passed to the constructor.
 * The shared instance from getInstance uses mode 0, the security file, and creating it first
 * removes obsolete keys and deletes obsolete preference files. Typed getters fall back to 0 or
 * false when a key is unset, and every setter writes through the single editor held in the field
 * and applies at once.
 */
package app.performance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.request.queue.AlreToConfig;

public final class PrefsHelper {
    /**
     * volatile so a thread reading instance after the lock is released sees the fully built
     * object.
     */
    public static volatile PrefsHelper instance;
    public final SharedPreferences prefs;
    /**
     * One editor is reused for every write; each apply writes all changes staged on it so far, not
     * only the key just put.
     */
    public final SharedPreferences.Editor editor;

    public PrefsHelper(Context context, int mode) {
        // Mode 1 selects the restart preferences file and skips the cleanup; every other value
        // falls into the default branch.
        switch (mode) {
            case 1:
                this.prefs = context.getSharedPreferences("pref_dc_scpm_restart", Context.MODE_PRIVATE);
                this.editor = prefs.edit();
                return;
            default:
                // Clears obsolete preference files and keys
                Context appContext = context.getApplicationContext();
                this.prefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                this.editor = prefs.edit();
                // Clearing the keys through an editor before deleting the file also empties any
                // copy of those preferences this process had already loaded.
                appContext.getSharedPreferences("com.samsung.android.sm.sharedPref.storage", Context.MODE_PRIVATE).edit().remove("last360ScanTime").remove("lastUpdateCheckTime").remove("lastUpdateSuccessTime").remove("lastAutoCleanTime").apply();
                appContext.deleteSharedPreferences("com.samsung.android.sm.sharedPref.storage");
                appContext.deleteSharedPreferences("acc_data");
                appContext.deleteSharedPreferences("360_sdk_update_test");
                // These keys live in the security file itself, so only the keys are removed and
                // the file is kept.
                editor.remove("key_auto_reset_day").remove("psmDetailValue").remove("fast_wiress_schedule").apply();
                appContext.getSharedPreferences("last_psm_mode", Context.MODE_PRIVATE).edit().remove("last_psm_mode").apply();
                appContext.deleteSharedPreferences("last_psm_mode");
                appContext.getSharedPreferences("last_ai_psm_mode", Context.MODE_PRIVATE).edit().remove("last_ai_psm_mode").apply();
                appContext.deleteSharedPreferences("last_ai_psm_mode");
                appContext.getSharedPreferences("last_refresh_rate_mode", Context.MODE_PRIVATE).edit().remove("last_refresh_rate_mode").apply();
                appContext.deleteSharedPreferences("last_refresh_rate_mode");
                editor.remove("tip_optimized_mode").remove("tip_auto_restart_rotate_time").remove("tip_optimized_mode_rotate_time").remove("fast_wiress_turn_off_as_schedule").remove("lastScoreFixTime").remove("update_care_report_badge").remove("key_security_engine_update_for_link_to_windows").remove("battery_deterioration_do_not_show_again").remove("turn_off_5g_once_for_ccid").remove("turn_off_5g_once_for_korea_domestic").remove("reset_turn_off_5g_handled").remove("outOfBoxTime").apply();
                return;
        }
    }

    /**
     * The lock is taken on every call. Only the call that creates the instance uses its Context;
     * contexts passed later are ignored.
     */
    public static PrefsHelper getInstance(Context context) {
        synchronized (PrefsHelper.class) {
            if (instance == null) {
                instance = new PrefsHelper(context, 0);
            }
        }
        return instance;
    }

    public static String getVersionKey(String pkg) {
        // Maps a package name to the key under which its last checked version is stored; any other
        // package, null included, gets an empty string.
        if (AlreToConfig.resolveConfigPackageName().equals(pkg)) {
            return "lastCheckedSMAppVersion";
        } else if ("com.samsung.android.sm.devicesecurity".equals(pkg)) {
            return "lastCheckedSecuAppVersion";
        }
        return "";
    }

    /** The stored long, 0 when unset. */
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    /** The stored int, 0 when unset. */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /** The stored flag, false when unset. */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    /** The period care report's test mode (a 10 minute period in place of 30 days). */
    public void setPrefsPeriodCareTestMode(boolean testMode) {
        putBoolean("key_care_report_period_test", testMode);
    }

    /** The power share timer's hours; -1 when no test timer is set. */
    public void setPrefsTimerHour(int hour) {
        putInt("key_power_share_timer_hour", hour);
    }

    /** The days the auto restart waits, 0 when unset. */
    public int getWaitingDay() {
        return getInt("key_auto_restart_waiting_day");
    }

    /** When high usage was last seen; 0 when reset. */
    public void setPrefsHighUsageTimeStamp(long timeStamp) {
        setLong("key_high_usage_time_stamp", timeStamp);
    }

    /** How long the user keeps the high usage state; -1 when reset. */
    public void setPrefsHighUsageRemainingUserKeepTime(long keepTime) {
        setLong("key_high_usage_remaining_user_keep_time", keepTime);
    }

    /**
     * When the key is absent the fresh empty set comes back, so callers never get null for an
     * unset key.
     */
    public Set<String> getTurnOffFiveGSet() {
        HashSet<String> set = new HashSet<>();
        return prefs.getStringSet("turn_off_5g_once_for_set_list", set);
    }

    /**
     * Reads the flag straight from prefs, with the same false default getBoolean uses.
     */
    public boolean isFileNodeFullTestEnabled() {
        return prefs.getBoolean("key_file_node_full_test", false);
    }
}
