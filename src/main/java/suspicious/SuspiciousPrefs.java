package suspicious;

import android.content.Context;
import android.content.SharedPreferences;

/** Suspicious apps shared pref util */

public final class SuspiciousPrefs {
	public final SharedPreferences prefs;
	public final SharedPreferences.Editor editor;
	/** The same preferences as {@link #prefs}. */
	public final SharedPreferences preferences;

	public SuspiciousPrefs(Context context) {
		prefs = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE);
		editor = prefs.edit();
		preferences = prefs;

		// These keys are removed every time this helper is created, so any values stored under
		// them never outlive construction. apply() writes asynchronously.
		editor.remove("suspicious_notification_detection_list").remove("suspicious_daily_detection_list").remove("suspicious_members_detection_list").remove("suspicious_members_detection_list_v1").remove("suspicious_daily_detection_list_v1").remove("suspicious_apps_count").apply();
	}

	/** Stores the text of the next notification alarm time, which the debug screen shows. */
	public void setSuspiciousAppsAlarmTime(String time) {
		editor.putString("suspicious_apps_time", time).apply();
	}
}
