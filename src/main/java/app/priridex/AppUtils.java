package app.priridex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import anomaly.display.BackgroundTask;
import app.testmenu.SuspiciousAppsTestMenu;
import com.samsung.android.sm.history.SdhmsIntegrationWorker;
import com.samsung.android.util.SemLog;

import java.util.Calendar;

import issuehistory.CareReportHistoryDao;
import app.battery.SmHelper;
import dalrerio.WirelessTxStatus;
import priridex.PririDexEvent;

/**
 * One class for several small jobs, told apart by kind:
 * <ul>
 *   <li>the power saving nudge preferences ({@link #AppUtils(Context)}): target is the
 *       SharedPreferences, source its editor;</li>
 *   <li>8: the daily auto optimization alarm at the distributed time of source (a
 *       BackgroundTask);</li>
 *   <li>15: a test menu click that deletes the care report history; the history worker then
 *       merges back what the device health service still holds;</li>
 *   <li>16: a test menu click that schedules the suspicious apps job of target (the menu).</li>
 *   <li>17: the title (target) and message (source) shown for a power share event
 *       ({@link #createErrorInfo}).</li>
 * </ul>
 */
public final class AppUtils implements Preference.OnPreferenceClickListener {
    private static final String ACTION_AUTO_OPT = "com.samsung.android.sm.ACTION_AUTO_OPT_SERVICE";
    private static final String AUTO_OPT_SERVICE = "com.samsung.android.sm.scheduled.optimize.AutoOptimizationService";
    private static final int AUTO_OPT_CODE = 2352;

    public final int kind;
    public final Object target;
    public final Object source;
    public final boolean flag;

    public AppUtils(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pref_power_saving_nudge", Context.MODE_PRIVATE);
        this.kind = -1;
        this.target = prefs;
        this.source = prefs.edit();
        this.flag = false;
    }

    /**
     * The title and message shown for a power share event, as they are given for its wireless
     * sharing status; null for a null event and for events that show none.
     */
    public static AppUtils createErrorInfo(Context context, PririDexEvent event) {
        if (event == null) {
            return null;
        }
        SmHelper message = SmHelper.getPririDexMessage(context, WirelessTxStatus.valueOf(event.name()));
        if (message == null) {
            return null;
        }
        return new AppUtils(17, message.primary, message.secondary);
    }

    public AppUtils(int kind, Object target, Object source) {
        this(kind, target, source, false);
    }

    public AppUtils(int kind, Object target, Object source, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 15: {
                Context context = (Context) this.target;
                new CareReportHistoryDao(context).deleteAll();
                WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(SdhmsIntegrationWorker.class));
                Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                return true;
            }
            case 16:
                SuspiciousAppsTestMenu.scheduleSuspiciousAppsTest((SuspiciousAppsTestMenu) this.target, (Context) this.source);
                return true;
            default:
                return false;
        }
    }

    private PendingIntent autoOptIntent(Context context) {
        return PendingIntent.getService(context, AUTO_OPT_CODE,
                new Intent(ACTION_AUTO_OPT).setClassName(context, AUTO_OPT_SERVICE),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the auto optimization alarm at the next distributed time (kind 8). */
    public void scheduleDailyAlarm() {
        Context context = (Context) this.target;
        BackgroundTask task = (BackgroundTask) this.source;
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, task.getRandomHour());
        calendar.set(Calendar.MINUTE, task.getRandomMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), autoOptIntent(context));
        }
        SemLog.d("AutoOptimizationDailyAlarm", "alarm at " + calendar.getTime());
    }

    /** Cancels the auto optimization alarm (kind 8). */
    public void cancelAlarm() {
        Context context = (Context) this.target;
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            alarmManager.cancel(autoOptIntent(context));
        }
        SemLog.d("AutoOptimizationDailyAlarm", "alarm cancelled");
    }
}
