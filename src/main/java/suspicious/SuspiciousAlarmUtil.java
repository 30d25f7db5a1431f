/*
 * Schedules a one-shot exact alarm at a randomised time near a given hour. When it fires, the
 * alarm broadcasts the suspicious-apps notification action back to this package, carrying the
 * alarm type. Each scheduled time is appended to an in-memory log.
 */
package suspicious;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import java.util.Calendar;
import java.util.Random;

public final class SuspiciousAlarmUtil {

    public final Context context;
    public final Random hourRandom;
    public final Random minuteRandom;
    public final Random secondRandom;
    public StringBuilder log;

    public SuspiciousAlarmUtil(Context context) {
        this.context = context;
        this.hourRandom = new Random();
        this.minuteRandom = new Random();
        this.secondRandom = new Random();
        this.log = new StringBuilder();
    }

    public final void setAlarm(int hour, int alarmType) {
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        // Hour offset 0–4 plus random minute and second. Hour 9 gives a time between 09:00:00 and
        // 13:59:59. Calendar is lenient by default, so an hour past 23 rolls into the next day.
        cal.set(Calendar.HOUR_OF_DAY, hour + hourRandom.nextInt(5));
        cal.set(Calendar.MINUTE, minuteRandom.nextInt(60));
        cal.set(Calendar.SECOND, secondRandom.nextInt(60));
        // A time already past today is moved to the same time tomorrow.
        if (cal.getTimeInMillis() <= now) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager am = context.getSystemService(AlarmManager.class);
        long triggerTime = cal.getTimeInMillis();
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.ACTION_SUSPICIOUS_APPS_NOTI");
        intent.putExtra("alarm_type", alarmType);
        intent.setPackage(context.getPackageName());
        // FLAG_CANCEL_CURRENT replaces any pending broadcast with the same request code, so
        // rescheduling a type leaves one alarm.
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        int requestCode = 2369;
        // Type 2 has its own request code and can coexist with one other alarm. All other types
        // share 2369 and replace one another.
        if (2 == alarmType) {
            requestCode = 2370;
        }
        PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, intent, flag);
        // RTC uses wall-clock time and does not wake a sleeping device.
        am.setExact(AlarmManager.RTC, triggerTime, pIntent);
        log.append(cal.getTime());
        SemLog.d("SuspiciousAlarmUtil", "setAlarm time:" + cal.getTime());
    }
}
