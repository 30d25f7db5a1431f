/*
 * Builds the "Battery Notification" debug preference category and supplies fake data for
 * abnormal-app tests. addItems fills the category with test entries. Each entry is wired to a
 * click listener built from this category or the context plus a small integer action code that the
 * listener switches on. addMemoryLeakApps reads candidate apps from the FasUris provider into two
 * index-aligned lists. buildHighCpuIntent turns the first three installed packages into randomized
 * AppData records, then flattens them into parallel list extras on a HIGH_CPU_USAGE intent, which
 * it returns unsent.
 */
package app.zalbemex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import app.compat.GlobalCompat;
import app.request.queue.AlreToConfig;
import app.battery.usage.FasUris;
import memoryleak.MemoryLeakTest;
import utils.PackageUtils;
import app.util.SmUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class AbnormalAppTestCategory extends TestCategory {

    @Override
    public final boolean isEnabled() {
        // Always true; SuspiciousAppsTestCategory returns false from the same method.
        return true;
    }

    @Override
    public final String getKey() {
        // The same string is the category key set in createCategory and matches the log tag used
        // by the static helpers below.
        return "AbnormalAppTest";
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.setTitle("Battery Notification");
        category.setKey(getKey());
        return category;
    }

    @Override
    public final void addItems(final Context context, PreferenceCategory category) {
        DCPreference memory_leak = new DCPreference(context);
        memory_leak.setTitle(R.string.settings_test_title_memory_leak);
        memory_leak.setSummary(R.string.settings_test_summary_memory_leak);
        // MemoryLeakTest receives this category along with the context and action 2.
        memory_leak.mOnClickListener = new MemoryLeakTest(this, context, 2);
        category.addPreference(memory_leak);

        DCPreference high_cpu_kill = new DCPreference(context);
        high_cpu_kill.setTitle("High cpu consuming");
        high_cpu_kill.setSummary("only kill");
        // This entry and the next share a title and are told apart only by their summaries and by
        // the action codes 16 and 17 given to two different listener classes.
        high_cpu_kill.mOnClickListener = new app.monitor.HighCpuKillTest(this, context, 16);
        category.addPreference(high_cpu_kill);

        DCPreference high_cpu_reboot = new DCPreference(context);
        high_cpu_reboot.setTitle("High cpu consuming");
        high_cpu_reboot.setSummary("only reboot");
        high_cpu_reboot.mOnClickListener = new autooptimize.AutoOptimizationJob(this, context, 17);
        category.addPreference(high_cpu_reboot);

        DCPreference app_widget_unbind_notification = new DCPreference(context);
        app_widget_unbind_notification.setTitle("AppWidgetUnbind notification");
        app_widget_unbind_notification.setSummary("launching notification");
        // Action 0 of TestPreferenceClickListener starts AppWidgetUnbindNotificationService for
        // the first installed app.
        app_widget_unbind_notification.mOnClickListener = new TestPreferenceClickListener(context, 0);
        category.addPreference(app_widget_unbind_notification);

        DCPreference app_sleep = new DCPreference(context);
        app_sleep.setTitle(R.string.settings_test_title_app_sleep);
        app_sleep.setSummary(R.string.settings_test_summary_app_sleep);
        app_sleep.mOnClickListener = new app.powermode3.PowerModeHandler(context, 2);
        category.addPreference(app_sleep);

        DCPreference deepSleepCandidate = new DCPreference(context);
        deepSleepCandidate.setTitle(R.string.settings_test_title_deep_sleep_candidate);
        deepSleepCandidate.setSummary(R.string.settings_test_summary_deep_sleep_candidate);
        deepSleepCandidate.mOnClickListener = new app.malware.DebugActionHandler(context, 1);
        category.addPreference(deepSleepCandidate);

        DCPreference frequentAlertDetection = new DCPreference(context);
        frequentAlertDetection.setTitle(R.string.settings_test_title_frequent_alert_detection);
        frequentAlertDetection.setSummary(R.string.settings_test_summary_frequent_alert_detection);
        frequentAlertDetection.D(SmUtils.isBgAdRestricted(context));
        // Action 0 of FrequentAlertTestClickListener opens TestFrequentAlertListActivity.
        frequentAlertDetection.mOnClickListener = new FrequentAlertTestClickListener(context, 0);
        category.addPreference(frequentAlertDetection);
    }

    /**
     * Fills packageNames and uids in matching order from the FasUris provider.
     */
    public static void addMemoryLeakApps(Context context, ArrayList packageNames, ArrayList uids) {
        // Any exception from the query or from reading columns is logged and swallowed, so the
        // lists may be left partly filled and the caller gets no error signal.
        try {
            // The try-with-resources closes the cursor on every path, and a null cursor adds
            // nothing.
            try (Cursor cursor = context.getContentResolver().query(FasUris.provider.getUri(), null, null, null, null)) {
                if (cursor != null) {
                    // Counts only rows actually added, so rows skipped for mode or eligibility do
                    // not use up the limit of five; for example, eight mode-0 rows where the
                    // second fails the check yield rows one, three, four, five and six.
                    int added = 0;
                    // at most five apps in mode 0
                    while (!cursor.isClosed() && cursor.moveToNext() && added < 5) {
                        if (cursor.getInt(cursor.getColumnIndex("mode")) == 0) {
                            String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                            int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                            // Eligibility is checked against the current user's id, while the uid
                            // stored is the one read from the row; both lists grow together, so
                            // index i in each describes one app.
                            if (PackageUtils.isUninstallableThirdParty(context, new PkgUid(packageName, GlobalCompat.getMyUserId()))) {
                                packageNames.add(packageName);
                                uids.add(Integer.valueOf(uid));
                                SemLog.i("AbnormalAppTest", "Added to makeFakeMemoryLeakData o : " + packageName);
                                added++;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            SemLog.e("AbnormalAppTest", "error in makeFakeAnomalyData e=" + e.toString());
        }
    }

    public static Intent buildHighCpuIntent(AbnormalAppTestCategory abnormalAppTestCategory, Context context, String[] strArr) {
        Random random = new Random();
        ArrayList arrayList = new ArrayList();
        // 128 is PackageManager.GET_META_DATA; the order of the returned list decides which
        // packages are used below.
        List installedApplications = context.getPackageManager().getInstalledApplications(128);
        ArrayList packageNames = new ArrayList();
        Iterator it = installedApplications.iterator();
        while (it.hasNext()) {
            packageNames.add(((ApplicationInfo) it.next()).packageName);
        }
        // Takes the first three installed packages, so at least three must be installed or get(i)
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            // Either 0 or 1, passed as the second AppData constructor argument.
            int nextInt = random.nextInt(2);
            String packageName = (String) packageNames.get(i);
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
            // placeholder pid when the process is not running
            int pid = 9999999;
            // A null ActivityManager or a null process list also leaves the placeholder pid.
            if (runningAppProcesses != null) {
                Iterator it2 = runningAppProcesses.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it2.next();
                    // Matches a process whose name equals the package name and stops at the first
                    // match.
                    if (runningAppProcessInfo.processName.equals(packageName)) {
                        pid = runningAppProcessInfo.pid;
                        break;
                    }
                }
            }
            // A random usage in the range [0, 5), stored both as scoreA and as metrics.cpuUsage.
            double nextDouble = (random.nextDouble() * 5.0d) + 0.0d;
            // strArr needs at least two elements; one of its first two is picked at random.
            String cpuSuffix = strArr[random.nextInt(2)];
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis();
            AppData appData = new AppData(packageName, nextInt);
            // The pid is kept in the importance field and read back from there for the "pid" extra
            // below.
            appData.importance = pid;
            appData.scoreA = nextDouble;
            appData.metrics.cpuUsage = nextDouble;
            appData.extra = com.samsung.android.rubin.sdk.module.fence.a_2.i("cpu_", cpuSuffix);
            appData.lastBackgroundTime = currentTimeMillis;
            appData.sizeBytes = currentTimeMillis2;
            arrayList.add(appData);
        }
        Intent intent = new Intent("com.sec.android.sdhms.action.HIGH_CPU_USAGE");
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        ArrayList arrayList7 = new ArrayList();
        // Flattens the records into five lists in the same order, so index i of every extra refers
        // to the same fake app.
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            AppData appData = (AppData) it3.next();
            arrayList3.add(appData.packageName);
            arrayList4.add(Integer.valueOf(appData.importance));
            // Usage is sent as text; for example, 2.5 becomes "2.5".
            arrayList5.add(String.valueOf(appData.scoreA));
            // uid is not assigned in this method, so the value sent is whatever AppData holds
            // after construction.
            arrayList6.add(Integer.valueOf(appData.uid));
            // action_type is 1 when the extra string set above contains "reboot", and 0 otherwise.
            arrayList7.add(Integer.valueOf(appData.extra.contains("reboot") ? 1 : 0));
        }
        intent.putStringArrayListExtra("package_name", arrayList3);
        intent.putStringArrayListExtra("usage", arrayList5);
        intent.putIntegerArrayListExtra("pid", arrayList4);
        intent.putIntegerArrayListExtra("uid", arrayList6);
        intent.putIntegerArrayListExtra("action_type", arrayList7);
        // The intent is limited to the package from AlreToConfig.resolveConfigPackageName and only
        // returned; this method does not send it.
        intent.setPackage(AlreToConfig.resolveConfigPackageName());
        return intent;
    }
}
