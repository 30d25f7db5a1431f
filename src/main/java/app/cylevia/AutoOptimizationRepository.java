/*
 * Runs and schedules automatic optimization from settings kept in the "pref_sm_security"
 * preferences. isScreenOff lets a caller drop a trigger while the display is interactive, and
 * records that in the restart log. getOptimizationTime turns the stored hour and minute into the
 * next trigger instant. runOptimization cleans background processes, may request a
 * resident-process swap on large-memory devices, and broadcasts a disk defragmentation request. It
 * then logs the elapsed time and stores the finish time in reboot history. scheduleOptimization
 * either schedules or cancels the job.
 */
package app.cylevia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.samsung.android.chimera.ppn.SemResidentProcessSwap;
import com.samsung.android.chimera.ppn.SemResidentSwapRequest;
import com.samsung.android.util.SemLog;

import alarm.AutoOptimizationJob;

import app.graphics.GradientHelper;

import app.glance2.GlanceHelper;
import app.util.BatteryIntentUtils;
import app.util.SmUtils;
import app.restart.RestartLogStore;
import app.performance.PrefsHelper;
import app.selnetia.BackgroundRunningAppFactory;
import app.scheduler.SettingsScheduler;

import reboot.history.RebootHistorySharedPref;
import reboot.history.WelvoLioDbHelper;

import text.StringUtils;

import java.util.Calendar;
import java.util.Random;

public final class AutoOptimizationRepository {
    public final Context context;
    /**
     * Opened on the same "pref_sm_security" file that getOptimizationTime reads directly, so both
     * see the same stored values.
     */
    public final SecurityPrefs prefs;

    public AutoOptimizationRepository(Context context) {
        this.context = context;
        this.prefs = new SecurityPrefs(context);
        new Random();
        new Random();
    }

    /**
     * Returns true only when the display is not interactive. When it is on, a "screen on" entry
     * goes into the restart log and false tells the caller to skip this run.
     */
    public final boolean isScreenOff() {
        Context context = this.context;
        boolean isScreenOn = ((PowerManager) context.getSystemService("power")).isInteractive();
        if (isScreenOn) {
            SemLog.i("AutoOptimizationRepo", "Lcd is on! Should drop auto opt event");
            RestartLogStore logStore = new RestartLogStore(context, 3);
            long time = System.currentTimeMillis();
            logStore.addLog("CyleVia", "screen on", time);
            return false;
        }
        return true;
    }

    /**
     * Keeps today's date and current milliseconds, then sets the hour (default 3), the minute
     * (default 0) and second 30 through Calendar fields HOUR_OF_DAY, MINUTE and SECOND.
     */
    public final Calendar getOptimizationTime() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        new Random();
        long time = System.currentTimeMillis();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time);
        int i = sharedPreferences.getInt("auto_opt_time_hour", 3);
        calendar2.set(11, i);
        int i2 = sharedPreferences.getInt("auto_opt_time_min", 0);
        calendar2.set(12, i2);
        calendar2.set(13, 30);
        // Uses <= so a target equal to now also rolls over. For example, with the defaults at
        // 05:00 today, 03:00:30 has passed and the result is 03:00:30 tomorrow.
        if (calendar2.getTimeInMillis() <= time) {
            calendar2.add(5, 1);
        }
        return calendar2;
    }

    /**
     * Reads a tri-state value: 1 forces on and 0 forces off. Any other value, including the -1
     * default, falls back to the memory check.
     */
    public final boolean isCleanUpMemoryEnabled() {
        int i = this.prefs.prefs.getInt("auto_opt_advanced_cleanup_memory", -1);
        boolean enabled = false;
        if (i == 1) {
            enabled = true;
        } else if (i != 0 && GradientHelper.toGigabytes(SmUtils.getTotalMemoryLimit(this.context)) < 12) {
            // When never set, it is on only for devices below the memory threshold
            enabled = true;
        }
        SemLog.i("AutoOptimizationRepo", "CleanUpMemory check " + i + " : " + enabled);
        return enabled;
    }

    public final boolean isAutoOptimizationEnabled() {
        return this.prefs.prefs.getBoolean("auto_opt_enabled", true);
    }

    public final void runOptimization() {
        long time = System.currentTimeMillis();
        isCleanUpMemoryEnabled();
        Context context = this.context;
        // Sets a shared flag saying the automatic clear time was updated; apply writes it
        // asynchronously.
        SharedPreferences.Editor editor = PrefsHelper.getInstance(context).editor;
        editor.putBoolean("key_auto_clear_time_updated", true);
        editor.apply();
        BackgroundRunningAppFactory backgroundRunningAppCleaner = new BackgroundRunningAppFactory(context, false);
        // Collects processes from the factory for 1003 and cleans them in one pass, before any
        // swap or defragmentation step.
        backgroundRunningAppCleaner.cleanProcesses(backgroundRunningAppCleaner.collectProcesses(1003));
        try {
            // The swap is requested only when this check passes, the battery intent reports a
            // nonzero status, and total memory is at least 12 GB. A null battery intent counts as
            // status 0, so no swap is requested.
            if (GlanceHelper.isSeslAtLeast170500()) {
                Intent batteryIntent = BatteryIntentUtils.getBatteryIntent(context.getApplicationContext());
                int status = batteryIntent == null ? 0 : batteryIntent.getIntExtra("status", 0);
                if (status != 0 && GradientHelper.toGigabytes(SmUtils.getTotalMemoryLimit(context)) >= 12) {
                    SemResidentProcessSwap swap = SemResidentProcessSwap.getInstance(context);
                    if (swap != null) {
                        SemResidentSwapRequest request = new SemResidentSwapRequest(1, 4);
                        swap.doSwapResident(request);
                    }
                }
            }
        } catch (NoSuchMethodError | NullPointerException e) {
            String msg = "ChimeraMemManager API not available on this binary";
            SemLog.e("AutoOptimizationRepo", msg, e);
        }
        Intent intent = new Intent("com.samsung.intent.action.RUN_DISK_DEFRAGMENTATION");
        String permission = "com.samsung.android.permission.RUN_DISK_DEFRAGMENTATION";
        // Only receivers holding this permission get the broadcast.
        context.sendBroadcast(intent, permission);
        // The elapsed time covers cleaning, the optional swap and sending the broadcast, not the
        // logging and history writes that follow.
        long then = System.currentTimeMillis();
        long duration = then - time;
        SemLog.i("AutoOptimizationRepo", "Optmization took " + duration);
        RestartLogStore logStore = new RestartLogStore(context, 3);
        logStore.addLog("CyleVia", StringUtils.concat("Optimization took ", duration), System.currentTimeMillis());
        RebootHistorySharedPref helper = new RebootHistorySharedPref(context);
        String finishTime = Long.toString(then);
        String key = com.samsung.android.rubin.sdk.module.fence.a_2.i("key_auto_care_memory_clean_last_time", finishTime);
        // The finish time goes into the history database through the helper's content resolver.
        WelvoLioDbHelper.insertValue(helper.resolver, key, finishTime);
        long threshold = System.currentTimeMillis() - RebootHistorySharedPref.THIRTY_DAYS_MILLIS;
        // Deletes history entries older than thirty days, measured from the current time rather
        // than the finish time.
        WelvoLioDbHelper.deleteOldEntries(helper.resolver, threshold);
    }

    /**
     * Builds a new job on each call; true schedules it and false cancels it.
     */
    public final void scheduleOptimization(boolean enable) {
        AutoOptimizationJob job = new AutoOptimizationJob(11, context, new SettingsScheduler(context, 7));
        if (enable) {
            job.schedule();
        } else {
            job.cancel();
        }
    }
}
