package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.e_2;

import com.samsung.android.sm.service.AlarmScheduler;

import java.util.Calendar;

/**
 * Schedules one alarm picked by kind from its spec. Kind 8 is the memory-low reboot: a broadcast at
 * the spec's next time of day. Only the kinds that are called are written.
 */
public final class AlarmTask {
    public final int kind;
    public final Context context;
    public final e_2 spec;
    public final boolean exact;

    public AlarmTask(int kind, Context context, e_2 spec, boolean exact) {
        this.kind = kind;
        this.context = context;
        this.spec = spec;
        this.exact = exact;
    }

    /**
     * Kind 8: the reboot broadcast carries the reboot type as the int "reset_type" and the reset
     * type text as "resetType", under request code 2354 (the one the memory-low code looks the alarm
     * up by). It fires at the spec's hour and minute, today when that is still ahead, else tomorrow.
     */
    public void schedule(String resetType) {
        if (this.kind != 8) {
            return;
        }
        Context ctx = this.context;
        Intent intent = new Intent("com.samsung.android.sm.ACTION_REBOOT_FOR_MEM_LOW");
        intent.setPackage(ctx.getPackageName());
        intent.putExtra("reset_type", this.spec.b);
        intent.putExtra("resetType", resetType);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 2354, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Calendar calendar = AlarmScheduler.nextTimeOfDay(this.spec.hour, this.spec.minute);

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        if (this.exact) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }
}
