/*
 * Builds the "Logs" test category with five entries: show logs, run the weekly status log now,
 * schedule the weekly background job, copy the database and copy dumps. Each entry gets its click
 * handler through field u. Because shouldShow returns false, the filtered pass in
 * ManageFragment.enableDebugItems skips this category, and only bindAllItems attaches it. The two
 * static helpers run the weekly status report on a background thread and enqueue the weekly
 * worker.
 */
package app.testmenu;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.analytics.util.SecurityController;
import app.background.ContextRunnable;
import helper.AccessibilityHelper;
import app.excepted.ui.ClickDispatcher2;
import app.security.bridge.AnomalyActionHandler;
import app.work2.ShortIntervalWorkerSpec;
import app.work2.WeeklyStatusWorkItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.external.periodicwork.WeeklyWorker;
import com.samsung.android.util.SemLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logging test menu items
 */
public final class LoggingTestMenu extends app.testmenu.TestMenuCategory {

    /**
     * Shows the toast on the calling thread and runs the report on a new single-thread executor.
     * It passes the application context so the background task holds no reference to the activity.
     */
    public static void runStatusLogInBackground(LoggingTestMenu menu, Context context) {
        SemLog.i("LoggingTest", "runWeeklyStatusLogNow");
        Toast.makeText(context, "Running weekly status log...", Toast.LENGTH_SHORT).show();
        Context applicationContext = context.getApplicationContext();
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new ContextRunnable(applicationContext, 2));
        // Calling shutdown right after execute still lets the submitted task finish, and then the
        // thread ends, so no executor is left running.
        service.shutdown();
    }

    public static void runWeeklyStatusLog(Context context) {
        // Any Exception from the report is caught and logged, so a failure never escapes the
        // background thread.
        try {
            WeeklyStatusWorkItem.Companion.reportWeeklyStatus(context);
            SemLog.i("LoggingTest", "runWeeklyStatusLogNow: done");
        } catch (Exception e) {
            SemLog.e("LoggingTest", "runWeeklyStatusLogNow: failed", e);
        }
    }

    public static void scheduleWeeklyTestJob(LoggingTestMenu menu, Context context) {
        SemLog.i("LoggingTest", "scheduleWeeklyBgJobForTest");
        // The toast appears as soon as the work is enqueued, not when the worker runs.
        AccessibilityHelper.enqueueWork(context, WeeklyWorker.class, new ShortIntervalWorkerSpec(1));
        Toast.makeText(context, "Scheduled", Toast.LENGTH_LONG).show();
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.J("Logs");
        category.F("LoggingTest");
        return category;
    }

    @Override
    public final void populate(Context context, PreferenceCategory category) {
        Preference opt1 = new DCPreference(context);
        opt1.I(R.string.settings_show_sa_logs);
        opt1.G(R.string.settings_show_sa_logs_summary);
        opt1.u = new com.airbnb.lottie.d_2(context, 24);
        category.O(opt1);

        Preference opt2 = new DCPreference(context);
        opt2.I(R.string.settings_run_weekly_status_log_now);
        opt2.G(R.string.settings_run_weekly_status_log_now_summary);
        opt2.u = new ClickDispatcher2(10, this, context);
        category.O(opt2);

        Preference opt3 = new DCPreference(context);
        opt3.I(R.string.settings_title_test_weekly_bg_job_report);
        opt3.G(R.string.settings_title_test_weekly_bg_job_report_summary);
        SecurityController handler1 = new SecurityController();
        // The controller has no constructor arguments here, so the menu and the context are set on
        // its fields before it is installed as the click handler.
        handler1.secondary = this;
        handler1.primary = context;
        opt3.u = handler1;
        category.O(opt3);

        Preference opt4 = new DCPreference(context);
        opt4.I(R.string.settings_copy_db);
        opt4.u = new AnomalyActionHandler(context, 4);
        category.O(opt4);

        Preference opt5 = new DCPreference(context);
        opt5.I(R.string.settings_copy_dumps);
        opt5.u = new com.airbnb.lottie.d_2(context, 23);
        category.O(opt5);
    }

    @Override
    public final String getCategoryKey() {
        // This must equal the key that createCategory sets.
        return "LoggingTest";
    }

    @Override
    public final boolean shouldShow() {
        // Returning false keeps this category out of the filtered attach pass; it is attached only
        // when every category is bound.
        return false;
    }
}
