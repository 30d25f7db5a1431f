/*
 * Defines the Logs test category with three entries: a weekly background job report test, a
 * database copy and a dump copy. Each entry is titled from string resources and wired to its own
 * click listener. scheduleWeeklyJob enqueues WeeklyWorker as periodic work with a
 * ShortWorkSchedule and confirms with a toast.
 */
package app.zalbemex;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.util3.MiscUtils;
import app.monitor.HighCpuKillTest;
import app.worker.ShortWorkSchedule;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.external.periodicwork.WeeklyWorker;
import com.samsung.android.util.SemLog;

public final class LoggingTestMenu extends TestCategory {

    @Override
    public final void addItems(Context context, PreferenceCategory category) {
        Preference preference2 = new DCPreference(context);
        preference2.I(R.string.settings_title_test_weekly_bg_job_report);
        preference2.G(R.string.settings_title_test_weekly_bg_job_report_summary);
        preference2.u = new HighCpuKillTest(this, context, 17);
        category.O(preference2);

        Preference preference3 = new DCPreference(context);
        // This entry and the next carry a title only, with no summary resource.
        preference3.I(R.string.settings_copy_db);
        preference3.u = new FrequentAlertTestClickListener(context, 2);
        category.O(preference3);

        Preference preference4 = new DCPreference(context);
        preference4.I(R.string.settings_copy_dumps);
        preference4.u = new com.airbnb.lottie.d_2(context, 14);
        category.O(preference4);
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.J("Logs");
        category.F(getKey());
        return category;
    }

    @Override
    public final String getKey() {
        return "LoggingTest";
    }

    @Override
    public final boolean isEnabled() {
        // Returning false keeps this category out of ManageFragment.expandAllPreferences, though
        // refreshPreferences adds it regardless.
        return false;
    }

    public static void scheduleWeeklyJob(LoggingTestMenu logTest, Context context) {
        SemLog.i("LoggingTest", "scheduleWeeklyBgJobForTest");
        
        Class<WeeklyWorker> workerClass = WeeklyWorker.class;
        ShortWorkSchedule schedule = new ShortWorkSchedule(1);
        // The work is enqueued through MiscUtils.enqueuePeriodicWork with a ShortWorkSchedule
        // built from 1; the toast appears once the call returns, with no check of the outcome.
        MiscUtils.enqueuePeriodicWork(context, workerClass, schedule);
        
        Toast.makeText(context, "Scheduled", Toast.LENGTH_LONG).show();
    }
}
