package displayissue;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.service.AlarmScheduler;

import java.util.Calendar;

/**
 * The reboot that a display issue asks for: a check is scheduled for the next night at 3:00, when
 * the display issue receiver is asked to reboot the phone (its service checks the reboot
 * conditions first). Only one check is pending at a time.
 */
public final class DisplayIssueRebootHandler {
    private static final String TAG = "DisplayIssueRebootHandler";
    private static final String ACTION_REBOOT = "com.samsung.android.sm.ACTION_REBOOT_FOR_DISPLAY_ISSUE";
    private static final int REQUEST_CODE = 2355;

    private final Context context;

    public DisplayIssueRebootHandler(Context context) {
        this.context = context;
    }

    private PendingIntent rebootIntent(int flags) {
        Intent intent = new Intent(ACTION_REBOOT);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags);
    }

    /** Cancels the pending reboot check, if any. */
    public void clearPendingState() {
        PendingIntent pending = rebootIntent(PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
            if (alarmManager != null) {
                alarmManager.cancel(pending);
            }
            pending.cancel();
        }
        Log.i(TAG, "clearPendingState");
    }

    /** Schedules the reboot check for the next 3:00. */
    public void scheduleCheck() {
        Calendar calendar = AlarmScheduler.nextTimeOfDay(3, 0);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager == null) {
            return;
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                rebootIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Log.i(TAG, "scheduleCheck at " + calendar.getTime());
    }

    /** After a wall-clock change: a pending check is scheduled again for the next 3:00. */
    public void resetTimer() {
        if (rebootIntent(PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            scheduleCheck();
        }
    }
}
