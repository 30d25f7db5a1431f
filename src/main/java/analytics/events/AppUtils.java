package analytics.events;

import android.app.job.JobScheduler;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.work.WorkManager;

import app.performance.PrefsHelper;

import com.samsung.android.feature.SemFloatingFeature;

/**
 * Accessibility helpers for views of the screens (what a screen reader announces for a view), log
 * lines under the analytics tag, and the battery-deterioration check's support and cancelling.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Announces the view as a heading, read as the given text. */
    public static void setHeaderDescription(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
        view.setAccessibilityHeading(true);
    }

    /** Shows the text as the view's tooltip and announces it as the view's description. */
    public static void setTooltipAccessibility(Context context, View view, CharSequence text) {
        view.setTooltipText(text);
        view.setContentDescription(text);
    }

    /** Announces the view with the given text. */
    public static void setAccessibilityDescription(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
    }

    /** Announces the view with the given text. */
    public static void setViewDescription(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
    }

    /** Announces the view with the given text. */
    public static void setAccessibleDescription(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
    }

    public static void logDebug(String message) {
        Log.d("SamsungAnalytics605083", String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e("SamsungAnalytics605083", String.valueOf(message));
    }

    /** The deterioration check runs only where the battery-health (BSOH) settings are supported. */
    public static boolean isBatteryDeteriorationSupported(Context context) {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_BSOH_SETTINGS");
    }

    /**
     * Undoes what scheduling the check set up: the notification flag goes off, and the job and the
     * bootstrap and periodic works are cancelled.
     */
    public static void cancelBatteryDeteriorationJobs(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(44015504);
        }
        PrefsHelper.getInstance(context).editor.putBoolean("battery_deterioration_noti_enabled", false).apply();
        WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
        workManager.cancelUniqueWork("worker.battery_deterioration.bootstrap");
        workManager.cancelUniqueWork("worker.battery_deterioration");
    }

    /**
     * A reflected member is called with exactly as many arguments as it has types (the instance
     * first when it has one); any other count is refused.
     */
    public static void checkArgumentCount(app.reflect.ReflectMember member, Object[] args) {
        int arity = member.getTypes().size();
        if (arity != args.length) {
            throw new IllegalArgumentException("Callable expects " + arity + " arguments, but " + args.length + " were provided.");
        }
    }
}
