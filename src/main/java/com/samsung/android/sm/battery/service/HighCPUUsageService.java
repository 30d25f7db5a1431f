/*
 * Turns a report of apps using heavy CPU into a single notification. onHandleIntent passes two
 * actions to handleIntent. makeListFromIntent builds AppData entries from parallel list extras.
 * Only entries for which the loaded AppKillFilter returns 0 are kept and recorded, and
 * showNotification receives them. The notification opens a reboot dialog if any kept entry's
 * anomaly type contains "reboot", and a kill dialog otherwise. appContext comes from onCreate, and
 * each skip and each notified package is logged through EventLogger.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.notification.HighCPUAppKillDialog;
import com.samsung.android.sm.battery.ui.notification.HighCPUAppRebootDialog;
import com.samsung.android.sm.engine.battery.policy.AppKillFilter;
import com.samsung.android.sm.engine.battery.policy.AppKillFilterImpl;
import com.samsung.android.sm.common.notification.NotificationHelper;
import com.samsung.android.sm.common.utils.NotificationChannelUtils;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.framework.compat.AppUserResolver;
import com.samsung.android.sm.framework.notification.ChannelIds;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

public class HighCPUUsageService extends IntentService {
    private Context appContext;

    public HighCPUUsageService() {
        super("HighCPUUsageService");
    }

    /**
     * Skips entries with a null anomaly type and returns true at the first type containing
     * "reboot"; an empty list returns false. For example, a list of "cpu_kill" and "cpu_reboot"
     * returns true at the second entry, while two "cpu_kill" entries return false.
     */
    public static boolean containsRebootApp(List<AppData> appDataList) {
        for (AppData appData : appDataList) {
            if (appData.getAnomalyType() == null)
                continue;

            if (appData.getAnomalyType().contains("reboot")) {
                SemLog.d("HighCPUUsageService", "reboot to resolve high cpu consuming");
                return true;
            }
        }
        return false;
    }

    public void handleIntent(Intent intent) {
        AppKillFilter filter = new AppKillFilterImpl(appContext);
        // The filter is loaded before any filter or record call in the loop below.
        filter.load();
        ArrayList<AppData> appDataList = makeListFromIntent(intent);
        if (appDataList == null || appDataList.isEmpty()) {
            Log.i("HighCPUUsageService", "Intent has no data, so we ignore this intent.");
            new EventLogger(appContext).log("HighCPUUsageNotification",
                    "Intent has no data, so we ignore this intent.", System.currentTimeMillis());
            return;
        }

        ArrayList<AppData> filteredList = new ArrayList<AppData>();
        for (AppData appData : appDataList) {
            // A filter result of 0 keeps the entry and records it at once, so only entries that
            // will be notified are recorded; any other result drops the entry.
            if (filter.filter(appData) == 0) {
                filteredList.add(appData);
                filter.record(appData);
            }
        }
        if (filteredList.isEmpty()) {
            Log.i("HighCPUUsageService", "filtered list is empty");
            new EventLogger(appContext).log("HighCPUUsageNotification",
                    "filtered list is empty", System.currentTimeMillis());
            return;
        }
        showNotification(appContext, filteredList);
    }

    /**
     * Returns null unless all five extras are present and non-empty. The loop runs over the size
     * of pkgNames and reads the other lists at the same index, so they must be at least as long or
     * get throws IndexOutOfBoundsException. Usage text is parsed with Double.valueOf, which throws
     * NumberFormatException on non-numeric input. For example, action types [1, 0] give
     * "cpu_reboot" for the first package and "cpu_kill" for the second.
     */
    ArrayList<AppData> makeListFromIntent(Intent intent) {
        ArrayList<String> pkgNames = intent.getStringArrayListExtra("package_name");
        ArrayList<Integer> pids = intent.getIntegerArrayListExtra("pid");
        ArrayList<String> usages = intent.getStringArrayListExtra("usage");
        ArrayList<Integer> uids = intent.getIntegerArrayListExtra("uid");
        ArrayList<Integer> actionTypes = intent.getIntegerArrayListExtra("action_type");

        if (pkgNames == null || pkgNames.isEmpty() ||
                pids == null || pids.isEmpty() ||
                usages == null || usages.isEmpty() ||
                uids == null || uids.isEmpty() ||
                actionTypes == null || actionTypes.isEmpty()) {

            SemLog.e("HighCPUUsageService", "makeListFromIntent : Intent has no data, so we do nothing");
            return null;
        }

        String action;
        ArrayList<AppData> result = new ArrayList<>();
        for (int i = 0; i < pkgNames.size(); i++) {
            int uid = uids.get(i);
            int pid = pids.get(i);
            String pkgName = pkgNames.get(i);
            String usage = usages.get(i);
            action = (actionTypes.get(i) == 1) ? "reboot" : "kill";

            AppData entry = new AppData(pkgName, AppUserResolver.getUserId(uid));
            entry.setPid(pid);
            entry.setUsage(Double.valueOf(usage));
            entry.setAnomalyType("cpu_" + action);
            entry.setTimestamp(System.currentTimeMillis());

            result.add(entry);
        }
        return result;
    }

    public void showNotification(Context context, List<AppData> appDataList) {
        // Cancels notification 2002 and reposts under the same id, so a newer report replaces the
        // earlier notification.
        NotificationHelper.cancel(appContext, 2002);

        String title = appContext.getResources().getString(R.string.app_name);
        String desc;
        PendingIntent pendingIntent;

        // Both branches use request code 4100 with FLAG_CANCEL_CURRENT, so a new notification's
        // PendingIntent replaces the previous one, whichever dialog that one targeted.
        if (containsRebootApp(appDataList)) {
            SemLog.d("HighCPUUsageService", "High CPU Usage App Reboot");
            desc = appContext.getResources().getString(R.string.notification_cpu_consuming_reboot_dialog_description);
            final Intent intent = new Intent(this, HighCPUAppRebootDialog.class);
            intent.setPackage(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            pendingIntent = PendingIntent.getActivity(appContext,
                    4100, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            SemLog.d("HighCPUUsageService", "High CPU Usage App Kill");
            desc = appContext.getResources().getString(R.string.notification_cpu_consuming_kill_dialog_description);
            final Intent intent = new Intent(this, HighCPUAppKillDialog.class);
            intent.setPackage(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            pendingIntent = PendingIntent.getActivity(appContext,
                    4100, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // setAutoCancel removes the notification when it is tapped, and the dialog activity opens.
        new NotificationHelper.NotificationBuilder(context, ChannelIds.BATTERY)
                .setSmallIcon(NotificationChannelUtils.getSmallIcon())
                .setContentIntent(pendingIntent)
                .setTitle(title)
                .setText(desc)
                .setBigText(title, desc)
                .setAutoCancel(true)
                .build()
                .show(appContext, 2002);

        // After posting, one log entry is written per package in the list, each with its own
        // timestamp.
        for (AppData app : appDataList) {
            new EventLogger(appContext)
                    .log("HighCPUUsageNotification", "Notified : "+app.getPackageName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null action is ignored, and only the two listed actions reach handleIntent.
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if (action.equals("com.samsung.android.sm.ACTION_START_HIGH_CPU_CONSUMING_NOTIFICATION_SERVICE") ||
                action.equals("com.samsung.android.sm.ACTION_TEST_HIGH_CPU_CONSUMING")) {
            handleIntent(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY keeps the service from being recreated after its process is killed.
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }
}
