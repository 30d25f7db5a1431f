/*
 * Turns two broadcast actions into a one-shot exact alarm that later starts a service in this
 * package with a follow-up action. onReceive picks the follow-up action and a request code, and
 * scheduleAlarm draws a random afternoon time, registers the alarm and stores that time as text in
 * the pref_auto_care preferences. The suggested path is gated by a stored state flag, and the
 * caution path runs only while the auto care switch is off.
 */
package com.samsung.android.sm.melvotia.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.android.util.SemLog;

import java.util.Calendar;
import java.util.Random;

import app.caution.MelvoTiaHandler;

public class MelvoTiaReceiver extends BroadcastReceiver {
    /**
     * Three separate generators supply the hour, minute and second drawn in scheduleAlarm.
     */
    public final Random hourRandom = new Random();
    public final Random minuteRandom = new Random();
    public final Random secondRandom = new Random();

    // Schedules the action at a random time between 12:00 and 16:59, on the next day if that time has passed.
    public final void scheduleAlarm(Context context, String s, int n) {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTimeMillis);
        calendar.set(11, 12 + hourRandom.nextInt(5));
        calendar.set(12, minuteRandom.nextInt(60));
        calendar.set(13, secondRandom.nextInt(60));
        // Example: at 15:30 a draw of 14:05:10 is already past, so it moves to 14:05:10 the next
        // day. A draw of 16:20:00 stays on the same day.
        if (calendar.getTimeInMillis() <= currentTimeMillis) {
            calendar.add(5, 1);
        }
        AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
        try {
            long l = calendar.getTimeInMillis();
            Intent intent = new Intent();
            intent.setAction(s);
            intent.setPackage(context.getPackageName());
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same action and
            // request code n, so scheduling again supersedes the previous alarm instead of adding
            // a second one.
            alarmManager.setExact(AlarmManager.RTC, l, PendingIntent.getService(context, n, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE));
            SemLog.d("MelvoTiaReceiver", "" + s + " Alarm registered at " + calendar.getTime());
            String string = calendar.getTime().toString();
            // The time is stored only after setExact returned normally; if setExact throws a
            // SecurityException, nothing is stored.
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).edit();
            editor.putString("key_auto_care_caution_noti_occur_time", string);
            editor.commit();
            return;
        }
        catch (SecurityException securityException) {
            SemLog.e("MelvoTiaReceiver", "SecurityException : " + securityException.getMessage());
            return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String string = intent.getAction();
        if ("com.samsung.android.sm.ACTION_AUTO_CARE_NOTIFICATION_FROM_JOB_SERVICE".equals(string)) {
            // Once the state flag is set, the job-service action schedules nothing more. Otherwise
            // control falls through to the suggested-notification scheduling at the end of the
            // method.
            if (MelvoTiaHandler.getBooleanPref(context, "key_auto_care_have_ever_changed_state", false)) {
                return;
            }
        } else if ("com.samsung.android.sm.ACTION_AUTO_CARE_NOTIFICATION_FROM_SYSTEM".equals(string)) {
            if (!MelvoTiaHandler.isMelvoTiaSwitchOn(context)) {
                scheduleAlarm(context, "com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_ALARM", 2368);
            }
            return;
        } else {
            return;
        }
        scheduleAlarm(context, "com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_SUGGESTED_NOTIFICATION", 2361);
    }
}
