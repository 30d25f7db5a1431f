/*
 * Tracks low-memory events and the reboot that may follow them. recordMemoryLow adds one row per
 * event to the AbnormalReset content provider table and trims old rows. checkAbnormalReset reads
 * the newest rows back and, together with a time stored in preferences, decides whether to act.
 * scheduleAlarm stores the pending reset type in preferences, and restoreAlarm reads it back to
 * schedule again. Every method reads the context field, so it must be assigned before any call.
 */
package memorylow;

import alarm.AlarmTask;
import app.powermode.RebootEventLogger;
import analytics.SALogger;
import device.scpm.PrefsStore;
import logging.AppLog;
import base.common.shared.core.database.AbnormalResetDbSchema;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.e_2;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Calendar;
import java.util.Random;

public final class MemoryLowRepo {
    public Context context;

    public final boolean checkAbnormalReset() {
        Context context = this.context;
        boolean result = false;
        boolean frequent = false;
        try {
            // Rows come newest first and at most four are returned, so the count below can reach
            // four only when every returned row holds 1.
            Cursor rawQuery = context.getContentResolver().query(AbnormalResetDbSchema.AbnormalReset.CONTENT_URI, new String[]{"_id", "memory_leakable_history"}, null, null, "_id DESC LIMIT 4");
            if (rawQuery != null) {
                try {
                    if (rawQuery.getCount() != 0) {
                        int columnIndex = rawQuery.getColumnIndex("memory_leakable_history");
                        int count = 0;
                        // Count the most recent consecutive leakable records
                        while (rawQuery.moveToNext() && rawQuery.getInt(columnIndex) == 1) {
                            count++;
                        }
                        // With newest-first values 1, 1, 0, 1 the loop stops at the third row with
                        // a count of 2, so the else branch logs instead. An empty table skips both
                        // branches and leaves frequent false.
                        if (count >= 4) {
                            frequent = true;
                        } else {
                            SemLog.d("MemoryLowRepo", "Not frequent yet : " + count);
                            new RebootEventLogger(context, 5).saveDump("MemoryLowReboot", "Not frequent : " + count, System.currentTimeMillis());
                        }
                    }
                } catch (Throwable th) {
                    // The cursor is closed before the error is rethrown, and any close failure is
                    // kept as a suppressed exception. The outer catch then logs it and the method
                    // returns false.
                    try {
                        rawQuery.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                    throw th;
                }
            }
            if (rawQuery != null) {
                rawQuery.close();
            }
        } catch (Exception e) {
            SemLog.e("MemoryLowRepo", "error", e);
            frequent = false;
        }
        if (frequent) {
            SALogger.sendSimpleEvent(context.getString(R.string.screenID_AbnormalReset), context.getString(R.string.eventID_AbnormalReset_Apply));
            PrefsStore prefs = getPrefs();
            long lastResetTime = prefs.preferences.getLong("abnormal_reset_time", 0L);
            // Allow a new notification only after 3 days
            if (259200000L > Calendar.getInstance().getTimeInMillis() - lastResetTime) {
                SemLog.d("MemoryLowRepo", "It's been less than 3 days since Noti took place.");
                new RebootEventLogger(context, 5).saveDump("MemoryLowReboot", "Less than 3 days", System.currentTimeMillis());
            } else {
                result = true;
            }
        }
        return result;
    }

    public final PrefsStore getPrefs() {
        return new PrefsStore(this.context, 1);
    }

    /**
     * The res extra comes from the nested Intent under intent_critical_memory. If that Intent or
     * the extra is missing, -1 is stored, and checkAbnormalReset never counts it because it looks
     * only for 1.
     */
    public final void recordMemoryLow(Intent intent) {
        Context context = this.context;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = AbnormalResetDbSchema.AbnormalReset.CONTENT_URI;
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    // Drop the oldest record once the history grows too long
                    if (cursor.getCount() > 28) {
                        String[] args = {String.valueOf(1)};
                        context.getContentResolver()
                                .delete(uri, "_id IN (SELECT _id FROM AbnormalReset ORDER BY _id ASC LIMIT ?)", args);
                    }
                } catch (Throwable th) {
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                    throw th;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            SemLog.e("MemoryLowRepo", "error", e);
        }
        Intent criticalMemoryIntent = (Intent) intent.getParcelableExtra("intent_critical_memory");
        int value = -1;
        if (criticalMemoryIntent != null) {
            value = criticalMemoryIntent.getIntExtra("res", -1);
        }
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        AppLog.logValue(value, "memoryLow value : ", "MemoryLowRepo");
        // Because this is a separate try, the new row is still inserted when the trimming query
        // above fails.
        try {
            ContentValues values = new ContentValues();
            values.put("memory_leakable_history", Integer.valueOf(value));
            // The time is stored as the decimal text of the millisecond value.
            values.put("time_stamp", Long.toString(timeInMillis));
            context.getContentResolver().insert(AbnormalResetDbSchema.AbnormalReset.CONTENT_URI, values);
        } catch (Exception e) {
            SemLog.e("MemoryLowRepo", "error", e);
        }
    }

    /**
     * Failures are logged and swallowed, so callers cannot tell whether the values were written.
     */
    public final void saveResetType(String resetType) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        SemLog.d("MemoryLowRepo", "memoryLow reset type : ".concat(resetType));
        try {
            SharedPreferences.Editor editor = getPrefs().editor;
            editor.putLong("receiver_time", timeInMillis);
            editor.apply();
            SharedPreferences.Editor typeEditor = getPrefs().editor;
            typeEditor.putString("last_restart_type", resetType);
            // commit writes synchronously, so last_restart_type is stored before the method
            // returns. receiver_time is then set again from System.currentTimeMillis and applied
            // asynchronously.
            typeEditor.commit();
            typeEditor.putLong("receiver_time", System.currentTimeMillis());
            typeEditor.apply();
        } catch (Exception e) {
            SemLog.e("MemoryLowRepo", "error", e);
        }
    }

    /**
     * Nothing is sent when type is null or empty. A rebootType of 1 is reported as PLATFORM, and
     * every other value as KERNEL.
     */
    public final void logRebootRequested(int rebootType, String type, String trigger) {
        Context context = this.context;
        if (type != null && !type.isEmpty()) {
            SALogger.sendEventWithDimensions(context.getString(R.string.screenID_WelvoLio),
                    context.getString(R.string.eventID_WelvoLio_MemoryLowRebootRequested),
                    new String[]{"type", "reboot_type", "trigger"},
                    new String[]{type, rebootType == 1 ? "PLATFORM" : "KERNEL", trigger});
        }
    }

    public final void scheduleAlarm(int rebootType, String resetType) {
        Log.i("MemoryLowRepo", "scheduleAlarm rebootType : " + rebootType);
        Context context = this.context;
        e_2 alarmSpec = new e_2(context, rebootType);
        alarmSpec.e(3, 0);
        new AlarmTask(8, context, alarmSpec, false).schedule(resetType);
        SharedPreferences.Editor editor = getPrefs().editor;
        // The reset type is committed after scheduling so that restoreAlarm can read it back. The
        // synchronous commit puts it on disk before the method returns.
        editor.putString("memory_low_pending_reset_type", resetType);
        editor.commit();
    }

    public final void restoreAlarm() {
        Context context = this.context;
        new PrefsStore(context, 1);
        new Random();
        new Random();
        // The lookup below matches a pending broadcast by request code, action and package. Extras
        // such as reset_type are not part of Intent matching.
        Intent intent = new Intent("com.samsung.android.sm.ACTION_REBOOT_FOR_MEM_LOW");
        intent.setPackage(context.getPackageName());
        intent.putExtra("reset_type", 1);
        // Only checks whether the alarm is still registered
        if (PendingIntent.getBroadcast(context, 2354, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            // A found PendingIntent leads to scheduling again with rebootType 1 and the reset type
            // saved by scheduleAlarm, or null if none was saved.
            scheduleAlarm(1, getPrefs().preferences.getString("memory_low_pending_reset_type", null));
            return;
        }
        SemLog.i("MemoryLowRepo", "Not registered. Do nothing");
    }
}
