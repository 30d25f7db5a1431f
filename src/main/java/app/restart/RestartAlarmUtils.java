/*
 * Schedules or cancels a restart alarm depending on slot 1 of the scpm_restart secure setting,
 * which it reads through RestartSettingsDatabase. When that slot holds 1, it registers the alarm
 * on the AutoOptimizationJob and records the scheduled time in the pref_dc_scpm_restart
 * preferences. Otherwise it cancels the alarm and blanks that record. The constructor builds the
 * scheduler once, so register and cancel act on the same job instance.
 */
package app.restart;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.Date;

import alarm.AutoOptimizationJob;
import app.monitor.WelvoLioManager;
import reboot.history.RebootHistorySharedPref;

public final class RestartAlarmUtils {
    public final Context context;
    public final AutoOptimizationJob scheduler;

    public RestartAlarmUtils(Context context) {
        this.context = context;
        new RebootHistorySharedPref(context);
        this.scheduler = new AutoOptimizationJob(11, context, new WelvoLioManager(context, 4));
    }

    public final void registerRestartAlarm() {
        Context context = this.context;
        // A new RestartSettingsDatabase reads the setting fresh on every call. getData(1, 0) gives
        // 0 when the value is missing or malformed, and 0 takes the cancel path.
        if (new RestartSettingsDatabase(context).getData(1, 0) == 1) {
            Log.i("ScpmRestartSettingsAlarmUtils", "Satisfied");
            AutoOptimizationJob autoOptimizationJob = this.scheduler;
            autoOptimizationJob.registerAlarm();
            // The time is read after registerAlarm and stored as Date.toString() text, not as
            // milliseconds.
            Date time = autoOptimizationJob.getDistributedCalendar().getTime();
            SharedPreferences.Editor edit = context.getSharedPreferences("pref_dc_scpm_restart", Context.MODE_PRIVATE).edit();
            edit.putString("restart_alarm_time", time.toString());
            // commit writes synchronously and returns a success flag, which is ignored here.
            edit.commit();
            SemLog.d("ScpmRestartSettingsAlarmUtils", "getDistributedCalendar registerTime:" + time);
            return;
        }
        Log.i("ScpmRestartSettingsAlarmUtils", "Not Satisfied");
        cancelRestartAlarm();
    }

    public final void cancelRestartAlarm() {
        this.scheduler.cancelAlarm();
        SharedPreferences.Editor edit = this.context.getSharedPreferences("pref_dc_scpm_restart", Context.MODE_PRIVATE).edit();
        // An empty string, rather than a removed key, marks that no alarm time is recorded.
        edit.putString("restart_alarm_time", "");
        edit.commit();
    }
}
