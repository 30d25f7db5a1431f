/*
 * Holds the automatic optimization settings and the work done on each run. Flags are read through
 * prefs, and the run time comes from the separate pref_sm_security file. getNextRunTime turns the
 * stored hour and minute into the next future instant, and updateSchedule sets or cancels the
 * daily alarm. runOptimization is the run itself: it flags the run for the settings screen, clears
 * ScoreStore entries, may swap resident processes, asks for disk defragmentation, logs its
 * duration and records the end time. isScreenOff reports whether the device is non-interactive.
 */
package app.cylevia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import app.priridex.AppUtils;
import app.datausage.DataUsageHelper;
import app.format.FormatUtils;
import app.glance2.GlanceHelper;
import app.powermode.RebootEventLogger;
import app.exclusion.ScoreStore;
import app.melvotia.MelvoTiaPrefs;
import prefs.PreferenceWriter;
import com.samsung.android.chimera.ppn.SemResidentProcessSwap;
import com.samsung.android.chimera.ppn.SemResidentSwapRequest;
import com.samsung.android.util.SemLog;

import java.util.Calendar;
import java.util.Random;

import app.analytics.util.BatteryIntentUtils;

import app.performance.PrefsHelper;

import anomaly.display.BackgroundTask;
import anomaly.display.SwitchPreferenceHelper;

public final class AutoOptimizationRepo {

    public final Context context;
    public final SwitchPreferenceHelper prefs;

    public AutoOptimizationRepo(Context context) {
        this.context = context;
        // Flags are read through prefs.primary, while the fragment writes them through
        // prefs.secondary.
        this.prefs = new SwitchPreferenceHelper(context, 8);
        new Random();
        new Random();
    }

    /**
     * Returns true only when the display is not interactive. Otherwise it logs and records a
     * "screen on" event under CyleVia before returning false.
     */
    public final boolean isScreenOff() {
        boolean isInteractive =
                ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
        if (isInteractive) {
            SemLog.i("AutoOptimizationRepo", "Lcd is on! Should drop auto opt event");
            new RebootEventLogger(context, 1)
                    .addEvent("CyleVia", "screen on", System.currentTimeMillis());
        }
        return !isInteractive;
    }

    /**
     * Takes today's date with the stored hour and minute, defaulting to 03:00, and second 30. If
     * that instant is not after now, it moves one day ahead. At 10:00 with the defaults this gives
     * tomorrow 03:00:30; at 02:00 it gives today 03:00:30. Milliseconds stay as taken from the
     * current time.
     */
    public final Calendar getNextRunTime() {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
        sharedPref.edit();
        new Random();

        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // Field 11 is HOUR_OF_DAY, 12 is MINUTE, 13 is SECOND, and 5 below is DAY_OF_MONTH, so
        // adding a day rolls over month and year ends.
        calendar.set(11, sharedPref.getInt("auto_opt_time_hour", 3));
        calendar.set(12, sharedPref.getInt("auto_opt_time_min", 0));
        calendar.set(13, 30);
        if (calendar.getTimeInMillis() <= currentTime) {
            calendar.add(5, 1);
        }
        return calendar;
    }

    public final boolean isCleanupMemoryEnabled() {
        boolean result;
        // The stored value is tri-state: 1 on, 0 off, and -1 when the key was never written. For
        // example, an unwritten key with a 10 MB memory class gives true, and with 512 it gives
        // false.
        int prefVal = ((SharedPreferences) prefs.primary).getInt("auto_opt_advanced_cleanup_memory", -1);
        if (prefVal == 1) {
            result = true;
        } else if (prefVal != 0) {
            // not set yet: enabled only below the memory threshold
            long memClassMb = DataUsageHelper.sizeInMegabytes(app.analytics.util.AppUtils.getMemoryClassBytes(context));
            result = memClassMb < 12;
        } else {
            result = false;
        }
        SemLog.i("AutoOptimizationRepo", "CleanUpMemory check " + prefVal + " : " + result);
        return result;
    }

    public final boolean isCyleViaEnabled() {
        // Defaults to true when the key was never written, so the switch starts on.
        return ((SharedPreferences) prefs.primary).getBoolean("auto_opt_enabled", true);
    }

    public final void runOptimization() {
        long startTime = System.currentTimeMillis();
        isCleanupMemoryEnabled();

        // mark auto-clear time as updated
        SharedPreferences.Editor timeEdit = PrefsHelper.getInstance(context).editor;
        // The fragment's onResume resets this flag to false.
        timeEdit.putBoolean("key_auto_clear_time_updated", true);
        timeEdit.apply();

        ScoreStore store = new ScoreStore(context, false);
        // Removes every entry that getEntries(1003) returns.
        store.removeEntries(store.getEntries(1003));

        try {
            // The resident swap runs only when this SESL check passes, the battery intent reports
            // a non-zero status, and the memory class is at least 12 MB. That is the same
            // threshold at which cleanup stops defaulting to on. A null intent counts as status 0.
            if (GlanceHelper.isSeslAtLeast170500()) {
                Intent batteryIntent = BatteryIntentUtils.getBatteryIntent(context.getApplicationContext());
                int status = batteryIntent == null ? 0 : batteryIntent.getIntExtra("status", 0);
                if (status != 0
                        && DataUsageHelper.sizeInMegabytes(app.analytics.util.AppUtils.getMemoryClassBytes(context)) >= 12) {
                    SemResidentProcessSwap swap = SemResidentProcessSwap.getInstance(context);
                    if (swap != null) {
                        swap.doSwapResident(new SemResidentSwapRequest(1, 4));
                    }
                }
            }
        } catch (NoSuchMethodError | NullPointerException exception) {
            // Catching these lets the broadcast, timing and record steps below still run when the
            // swap API is absent.
            SemLog.e("AutoOptimizationRepo", "ChimeraMemManager API not available on this binary", exception);
        }

        // request disk defragmentation
        context.sendBroadcast(
                new Intent("com.samsung.intent.action.RUN_DISK_DEFRAGMENTATION"),
                "com.samsung.android.permission.RUN_DISK_DEFRAGMENTATION");

        // The duration covers every step above. sendBroadcast returns at once, so the
        // defragmentation itself is not counted; the result goes to the log and to a CyleVia
        // event.
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        SemLog.i("AutoOptimizationRepo", "Optmization took " + duration);
        new RebootEventLogger(context, 1)
                .addEvent("CyleVia", FormatUtils.concatStringLong("Optimization took ", duration),
                        System.currentTimeMillis());

        // record last clean time in MelvoTia prefs
        MelvoTiaPrefs melvoTiaPrefs = new MelvoTiaPrefs(context);
        // The end time is stored as a decimal string. deleteBefore then prunes the store with a
        // cutoff of now minus HISTORY_PERIOD.
        String endStr = Long.toString(endTime);
        PreferenceWriter.putString(melvoTiaPrefs.store,
                com.samsung.android.rubin.sdk.module.fence.a_2.k("key_auto_care_memory_clean_last_time", endStr),
                endStr);
        PreferenceWriter.deleteBefore(melvoTiaPrefs.store,
                System.currentTimeMillis() - MelvoTiaPrefs.HISTORY_PERIOD);
    }

    /**
     * Builds an AppUtils around a BackgroundTask, then sets the daily alarm when enabled and
     * cancels it otherwise. The fragment calls this after each switch change and each time pick.
     */
    public final void updateSchedule(boolean enabled) {
        Context ctx = context;
        BackgroundTask task = new BackgroundTask(ctx, 9);
        AppUtils appUtils = new AppUtils(8, ctx, task, false);
        if (enabled) {
            appUtils.scheduleDailyAlarm();
        } else {
            appUtils.cancelAlarm();
        }
    }
}
