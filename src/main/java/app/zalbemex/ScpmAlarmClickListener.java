/*
 * On click, reads the restart_alarm_time string from the pref_dc_scpm_restart preferences and logs
 * it. It passes that text to the stored DCPreference, or passes "not yet" when no time is stored.
 */
package app.zalbemex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

public final class ScpmAlarmClickListener implements Preference.OnPreferenceClickListener {
    public final Context context;
    public final DCPreference preference;

    public ScpmAlarmClickListener(Context context, DCPreference preference) {
        this.context = context;
        this.preference = preference;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SharedPreferences prefs = this.context.getSharedPreferences("pref_dc_scpm_restart", Context.MODE_PRIVATE);
        prefs.edit();
        String time = prefs.getString("restart_alarm_time", "");
        SemLog.d("TestMenuSCPM", "getScpmAlarmTime time:" + time);
        // A missing key reads as the empty default, so both a missing and an empty value give "not
        // yet".
        if (TextUtils.isEmpty(time)) {
            this.preference.H("not yet");
            return true;
        }
        this.preference.H(time);
        // True marks the click as handled on both paths.
        return true;
    }
}
