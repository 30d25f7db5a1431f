package deterioration;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.battery.service.BatteryDeteriorationNotificationService;
import com.samsung.android.util.SemLog;

import analytics.events.AppUtils;

/**
 * The battery deterioration check of the scheduled job: where the battery health settings are
 * supported the notification service checks and notifies; elsewhere every deterioration schedule
 * is cancelled.
 */
public final class BatteryDeteriorationChecker {
    private static final String TAG = "BatteryDeteriorationChecker";

    private BatteryDeteriorationChecker() {
    }

    public static void checkDeterioration(Context context) {
        if (AppUtils.isBatteryDeteriorationSupported(context)) {
            SemLog.i(TAG, "Condition met. Starting notification service.");
            context.startService(new Intent(context, BatteryDeteriorationNotificationService.class));
        } else {
            SemLog.i(TAG, "Condition not met. Stopping all deterioration schedules.");
            AppUtils.cancelBatteryDeteriorationJobs(context);
        }
    }
}
