package deepsleep;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.service.AlarmScheduler;

import java.util.Calendar;

/**
 * A reboot that another app asked for and that cannot run now: it is asked again, with the same
 * reason, as a silent reboot request the next night at 3:00.
 */
public final class DeepSleepNotiListener {
    private static final String TAG = "RebootAtExternalRequest";
    private static final int REQUEST_CODE = 2356;

    public Context context;

    public void handleRequest(String reason) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SILENT_REBOOT_FROM_EXTERNAL_REQUEST");
        intent.setPackage(context.getPackageName());
        intent.putExtra("reason", reason);
        Calendar calendar = AlarmScheduler.nextTimeOfDay(3, 0);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager == null) {
            return;
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PendingIntent.getBroadcast(context,
                REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Log.i(TAG, "handleRequest " + reason + " at " + calendar.getTime());
    }
}
