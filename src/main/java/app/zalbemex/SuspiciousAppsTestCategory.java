/*
 * Builds the "Suspicious Apps" debug preference category, which reports itself disabled. Each
 * entry pairs a title with a click listener built from the context, the category, the preference
 * or a SuspiciousPrefs instance, plus an action code. Entries that show a stored setting read it
 * once from SuspiciousPrefs when the summary is built. The final entry is added only on debuggable
 * builds. scheduleSuspiciousAppsTest schedules DailyWorker through WorkScheduler and confirms with
 * a toast.
 */
package app.zalbemex;

import android.content.Context;
import android.os.SemSystemProperties;
import android.widget.Toast;

import androidx.preference.PreferenceCategory;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.external.periodicwork.DailyWorker;
import com.samsung.android.util.SemLog;

import suspicious.SuspiciousPrefs;

public final class SuspiciousAppsTestCategory extends TestCategory {

    @Override
    public final boolean isEnabled() {
        // Returns false, unlike AbnormalAppTestCategory.
        return false;
    }

    @Override
    public final String getKey() {
        return "SuspiciousAppsTest";
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.setTitle("Suspicious Apps");
        category.setKey(getKey());
        return category;
    }

    @Override
    public final void addItems(final Context context, PreferenceCategory category) {
        DCPreference app_permission = new DCPreference(context);
        app_permission.setTitle("Suspicious apps job test");
        app_permission.setSummary("After 10 seconds, run job.");
        // AutoOptimizationJob gets this category, the context and action 19.
        app_permission.mOnClickListener = new autooptimize.AutoOptimizationJob(this, context, 19);
        category.addPreference(app_permission);

        DCPreference bgLeakTest = new DCPreference(context);
        bgLeakTest.setTitle("Suspicious apps noti time");
        // This HighCpuKillTest constructor takes the action code first plus the preference itself,
        // unlike the category-first form used in AbnormalAppTestCategory.
        bgLeakTest.mOnClickListener = new app.monitor.HighCpuKillTest(18, bgLeakTest, context);
        category.addPreference(bgLeakTest);

        SuspiciousPrefs suspiciousPrefs = new SuspiciousPrefs(context);
        DCPreference preference = new DCPreference(context);
        preference.setTitle("Turn on/off scpm debug mode");
        // The summary reflects the flag as read at build time, showing "Debug mode : false" when
        // unset; the listener gets the same prefs object and preference.
        preference.setSummary("Debug mode : " + suspiciousPrefs.preferences.getBoolean("suspicious_test_mode", false));
        preference.mOnClickListener = new app.monitor.SystemStats(16, suspiciousPrefs, preference);
        category.addPreference(preference);

        // A separate SuspiciousPrefs instance backs this entry and its listener.
        final SuspiciousPrefs suspiciousPrefs2 = new SuspiciousPrefs(context);
        DCPreference preference2 = new DCPreference(context);
        // The stored server version defaults to 2 when unset, so the summary shows SDK(C) until 1
        // is stored.
        preference2.setTitle("Switch scpm sdk in debug mode");
        // server version 1 selects the SDK(S) variant
        preference2.setSummary("Use scpm sdk" + (suspiciousPrefs2.preferences.getInt("test_server_version", 2) == 1 ? "SDK(S)" : "SDK(C)"));
        preference2.mOnClickListener = new app.monitor.SdkVersionToggle(15, suspiciousPrefs2, preference2);
        category.addPreference(preference2);

        DCPreference checkScpmPolicy = new DCPreference(context);
        checkScpmPolicy.setTitle("Scpm policy");
        checkScpmPolicy.setSummary("Need to check current status");
        // TestMenuClickListener gets the context, this preference and action 9.
        checkScpmPolicy.mOnClickListener = new TestMenuClickListener(context, checkScpmPolicy, 9);
        category.addPreference(checkScpmPolicy);

        DCPreference configuration_download = new DCPreference(context);
        configuration_download.setTitle("Configuration Download");
        configuration_download.setSummary("Start Configuration Download Service (SDK-S)");
        configuration_download.mOnClickListener = new com.airbnb.lottie.d_2(context, 23);
        category.addPreference(configuration_download);

        DCPreference deepsleepForcedNoti = new DCPreference(context);
        deepsleepForcedNoti.setTitle("Deepsleep notification test");
        deepsleepForcedNoti.mOnClickListener = new memoryleak.MemoryLeakTest(context, 6);
        category.addPreference(deepsleepForcedNoti);

        DCPreference suspiciousApp = new DCPreference(context);
        suspiciousApp.setTitle("Suspicious notification test");
        suspiciousApp.mOnClickListener = new app.powermode3.PowerModeHandler(context, 6);
        category.addPreference(suspiciousApp);

        // The entry appears only when the ro.debuggable system property reads 1; an unset property
        // counts as 0 and hides it.
        if (SemSystemProperties.getInt("ro.debuggable", 0) == 1) {
            final SuspiciousPrefs prefs =
                    new SuspiciousPrefs(context);
            DCPreference force_control_deep_sleep_app = new DCPreference(context);
            force_control_deep_sleep_app.setTitle("Force Control Deep Sleep App (Debugging mode only)");
            // Shows the stored int, or "0" when unset; concatenating with "" turns it into a
            // String.
            force_control_deep_sleep_app.setSummary("" + prefs.preferences.getInt("force_control_deep_sleep_app_test_mode", 0));
            force_control_deep_sleep_app.mOnClickListener = new prefclick.PrefsClickListener(context, prefs, force_control_deep_sleep_app, 6);
            category.addPreference(force_control_deep_sleep_app);
        }

    }

    public static void scheduleSuspiciousAppsTest(SuspiciousAppsTestCategory suspiciousAppsTestCategory, Context context) {
        SemLog.i("SuspiciousAppsTest", "scheduleSuspiciousAppsTest");
        // The toast shows right after the schedule call returns, without checking any outcome.
        scheduler.WorkScheduler.schedule(
                context, DailyWorker.class, new app.worker.PeriodicWorkSchedule(0));
        Toast.makeText(context, "Scheduled", Toast.LENGTH_LONG).show();
    }
}
