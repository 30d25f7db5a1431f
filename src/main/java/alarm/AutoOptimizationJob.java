package alarm;

import android.app.AlarmManager;
import android.content.Context;
import android.util.Log;

import java.util.Calendar;

/**
 * Sets and cancels the alarm of a job that runs at a stored time of day (the RandomTimeAlarm): the alarm fires at
 * the next time the alarm's hour and minute come round (on its day of the week or month, when it has one). A time
 * never picked is picked first. kind is the caller's mark of the job (11 for the daily jobs).
 */
public final class AutoOptimizationJob {
    private static final String TAG = "AutoOptimizationJob";

    public final int kind;
    public final Context context;
    public final RandomTimeAlarm alarm;

    public AutoOptimizationJob(int kind, Context context, RandomTimeAlarm alarm) {
        this.kind = kind;
        this.context = context;
        this.alarm = alarm;
    }

    /** The next time the alarm's hour and minute come round, after now. */
    public Calendar getDistributedCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, this.alarm.getHour());
        next.set(Calendar.MINUTE, this.alarm.getMinute());
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        int dayOfMonth = this.alarm.getDayOfMonth();
        int dayOfWeek = this.alarm.getDayOfWeek();
        if (dayOfMonth > 0) {
            next.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, next.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (!next.after(now)) {
                next.add(Calendar.MONTH, 1);
                next.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, next.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        } else if (dayOfWeek > 0) {
            next.set(Calendar.DAY_OF_WEEK, dayOfWeek);
            if (!next.after(now)) {
                next.add(Calendar.WEEK_OF_YEAR, 1);
            }
        } else if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next;
    }

    /** Sets the alarm for the next run. */
    public void registerAlarm() {
        AlarmManager alarmManager = this.context.getSystemService(AlarmManager.class);
        if (alarmManager == null) {
            Log.w(TAG, "no alarm manager");
            return;
        }
        Calendar next = getDistributedCalendar();
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), this.alarm.getPendingIntent());
        Log.i(TAG, "alarm " + this.alarm.getAlarmId() + " set at " + next.getTime());
    }

    public void cancelAlarm() {
        AlarmManager alarmManager = this.context.getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            alarmManager.cancel(this.alarm.getPendingIntent());
            Log.i(TAG, "alarm " + this.alarm.getAlarmId() + " cancelled");
        }
    }

    /** Picks the random time when none was picked yet, then sets the alarm. */
    public void schedule() {
        if (this.alarm.isEmpty()) {
            this.alarm.resetTime();
        }
        registerAlarm();
    }

    public void cancel() {
        cancelAlarm();
    }

    /** Runs the job's scheduling: the same as schedule. */
    public void execute() {
        schedule();
    }
}
