/*
 * Schedules or cancels one exact alarm that starts the app-issue update service. Both methods
 * build the same intent with the same request code and flags, so cancelAlarm matches the
 * PendingIntent that scheduleNext set. The trigger time comes from the policy's hour interval
 * together with the last notification time and policy key kept in preferences.
 */
package app.dialog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.util.SemLog;

import java.util.concurrent.TimeUnit;

import app.powermode.TaggedHandler;
import request.RequestBuilder;

public final class ScpmAlarmScheduler {
    public final Context mContext;
    public final TaggedHandler mPreferenceStore;

    public ScpmAlarmScheduler(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.mContext = applicationContext != null ? applicationContext : context;
        this.mPreferenceStore = new TaggedHandler(this.mContext, 4);
    }

    public void cancelAlarm() {
        Context context = this.mContext;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE");
        intent.setPackage(context.getPackageName());
        alarmManager.cancel(PendingIntent.getService(context, 38685, intent, 201326592));
        SemLog.i("DC.ScpmAppIssueAlarm", "cancelAlarm");
    }

    public void scheduleNext(RequestBuilder requestBuilder) {
        // A non-positive interval means no schedule, so any pending alarm is cancelled.
        if (requestBuilder.getStart() <= 0) {
            cancelAlarm();
            return;
        }
        Context context = this.mContext;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager == null) {
            SemLog.w("DC.ScpmAppIssueAlarm", "scheduleNext skip: alarmManager is null");
            return;
        }
        long jCurrentTimeMillis = System.currentTimeMillis();
        long j = ((SharedPreferences) this.mPreferenceStore.value).getLong("last_notified_at", 0L);
        // The interval is at least one hour. With start 6 and the same policy key, a notice sent 2
        // hours ago fires in 4 hours and one sent 10 hours ago fires now. A new key, or no notice
        // yet, fires 6 hours from now.
        long jMax = (TextUtils.equals(((SharedPreferences) this.mPreferenceStore.value).getString("last_policy_key", ""), app.powermode.TaggedHandler.describeSpec(requestBuilder)) && j > 0) ? Math.max(jCurrentTimeMillis, TimeUnit.HOURS.toMillis(Math.max(1, requestBuilder.getStart())) + j) : jCurrentTimeMillis + TimeUnit.HOURS.toMillis(Math.max(1, requestBuilder.getStart()));
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE");
        intent.setPackage(context.getPackageName());
        alarmManager.setExactAndAllowWhileIdle(0, jMax, PendingIntent.getService(context, 38685, intent, 201326592));
        // Logs the trigger time followed by the interval in hours.
        SemLog.i("DC.ScpmAppIssueAlarm", com.samsung.android.rubin.sdk.module.fence.a_2.n("scheduleNext: triggerAt=", ", hours=", jMax).append(requestBuilder.getStart()).toString());
    }
}
