/*
 * Builds the "Battery Notification" test-menu category and holds two static helpers that produce
 * test anomaly data. createCategory makes the PreferenceCategory, and populate then appends seven
 * DCPreference rows to it, each paired with its own listener object. collectMemoryLeakApps copies
 * up to five installed packages from a content provider into two caller-owned parallel lists.
 * buildHighCpuIntent builds, but does not send, a high-CPU broadcast carrying randomized usage
 * data for three installed packages. Neither helper reads or writes instance state, so they can be
 * called in any order.
 */
package app.testmenu;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import anomaly.display.DispatchHelper;
import app.analytics.util.AppUtils;
import app.analytics.util.PackageVersionUtils;
import app.security.bridge.AnomalyActionHandler;
import app.security.bridge.PreOAnomalyListener;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import debug.test.TestPreferenceHandler;
import hqm.HqmPackageProvider;
import app.deepsleep.DeepSleepNotiListener;
import provider.ProviderContracts;
import log.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class AbnormalAppTest extends TestMenuCategory {
    @Override // app.testmenu.TestMenuCategory
    public final boolean shouldShow() {
        return true;
    }

    @Override // app.testmenu.TestMenuCategory
    public final String getCategoryKey() {
        // Must match the key given to the category in createCategory.
        return "AbnormalAppTest";
    }

    @Override // app.testmenu.TestMenuCategory
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.J("Battery Notification");
        // Same string as getCategoryKey returns; the two need to stay in step.
        preferenceCategory.F("AbnormalAppTest");
        return preferenceCategory;
    }

    @Override // app.testmenu.TestMenuCategory
    public final void populate(Context context, PreferenceCategory preferenceCategory) {
        // Each of the seven rows is created, configured, given a listener in u and appended with
        // O, so rows appear in the order written here.
        DCPreference pref = new DCPreference(context);
        pref.I(R.string.settings_test_title_memory_leak);
        pref.G(R.string.settings_test_summary_memory_leak);
        pref.u = new DeepSleepNotiListener(this, context, 1);
        preferenceCategory.O(pref);
        DCPreference pref2 = new DCPreference(context);
        pref2.J("High cpu consuming");
        pref2.H("only kill");
        // The second and third rows share a title and differ in summary and listener.
        pref2.u = new androidx.compose.runtime.g1_2(11, this, context);
        preferenceCategory.O(pref2);
        DCPreference pref3 = new DCPreference(context);
        pref3.J("High cpu consuming");
        pref3.H("only reboot");
        pref3.u = new DispatchHelper(this, context);
        preferenceCategory.O(pref3);
        DCPreference pref4 = new DCPreference(context);
        pref4.J("AppWidgetUnbind notification");
        pref4.H("launching notification");
        pref4.u = new TestPreferenceHandler(context, 2);
        preferenceCategory.O(pref4);
        Preference pref5 = new DCPreference(context);
        pref5.I(R.string.settings_test_title_app_sleep);
        pref5.G(R.string.settings_test_summary_app_sleep);
        pref5.u = new DevTestActionListener(context, 0);
        preferenceCategory.O(pref5);
        Preference pref6 = new DCPreference(context);
        pref6.I(R.string.settings_test_title_deep_sleep_candidate);
        pref6.G(R.string.settings_test_summary_deep_sleep_candidate);
        pref6.u = new PreOAnomalyListener(context, 1);
        preferenceCategory.O(pref6);
        Preference pref7 = new DCPreference(context);
        pref7.I(R.string.settings_test_title_frequent_alert_detection);
        pref7.G(R.string.settings_test_summary_frequent_alert_detection);
        // This is the only row whose setup depends on device state, through
        // AppUtils.isBgAdRestrictionEnabled.
        pref7.D(AppUtils.isBgAdRestrictionEnabled(context));
        pref7.u = new AnomalyActionHandler(context, 2);
        preferenceCategory.O(pref7);
    }

    /**
     * Appends matching entries to packageNames and uids in step, so index k in one belongs with
     * index k in the other. Rows whose mode is not 0, or whose package is not installed for the
     * current user, are skipped and do not count toward the limit of five. Any exception,
     * including a failed query or a missing column, is logged and swallowed, and the lists can
     * then be left partly filled.
     */
    public static void collectMemoryLeakApps(Context context, ArrayList<String> packageNames, ArrayList<Integer> uids) {
        try {
            Cursor cursor = context.getContentResolver().query(ProviderContracts.TABLE.getUri(), null, null, null, null);
            if (cursor != null) {
                try {
                    if (!cursor.isClosed()) {
                        int i = 0;
                        // The loop stops at whichever comes first: a closed cursor, no more rows,
                        // or five accepted entries. moveToNext runs before the i < 5 test, so the
                        // cursor moves one row further once the limit is reached.
                        while (!cursor.isClosed() && cursor.moveToNext() && i < 5) {
                            int mode = cursor.getInt(cursor.getColumnIndex("mode"));
                            if (mode == 0) {
                                String string = cursor.getString(cursor.getColumnIndex("package_name"));
                                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                                // The install check uses the current user id, while the uid stored
                                // in the list comes from the row itself.
                                if (PackageVersionUtils.isInstalled(context, new PkgUid(string, LogUtils.getCurrentUserId()))) {
                                    packageNames.add(string);
                                    uids.add(Integer.valueOf(uid));
                                    SemLog.i("AbnormalAppTest", "Added to makeFakeMemoryLeakData o : " + string);
                                    i++;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Closes the cursor before rethrowing so the failure path does not leak it;
                    // the outer catch then logs the error.
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
            }
            // Normal-path close, reached only when the loop finished without throwing.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            SemLog.e("AbnormalAppTest", "error in makeFakeAnomalyData e=" + e.toString());
        }
    }

    /**
     * Takes the first three entries in getInstalledApplications order, not a random pick. For each
     * one it randomizes the second AppData argument, the usage and a suffix chosen from suffixes,
     * so suffixes needs at least two elements. A second pass flattens the AppData list into five
     * parallel extras on the returned intent.
     */
    public static Intent buildHighCpuIntent(AbnormalAppTest abnormalAppTest, Context context, String[] suffixes) {
        int i = 0;
        Random random = new Random();
        ArrayList appDataList = new ArrayList();
        // 128 is PackageManager.GET_META_DATA.
        List installedApplications = context.getPackageManager().getInstalledApplications(128);
        ArrayList packageList = new ArrayList();
        Iterator it = installedApplications.iterator();
        while (it.hasNext()) {
            packageList.add(((ApplicationInfo) it.next()).packageName);
        }
        int index = 0;
        while (index < 3) {
            // nextInt(2) yields 0 or 1.
            int nextInt = random.nextInt(0 + 2);
            String packageName = (String) packageList.get(index);
            // Usage falls in [0.0, 5.0); a draw of 0.5 gives 2.5.
            double nextDouble = random.nextDouble() * 5.0d + 0.0d;
            // Only suffixes[0] or suffixes[1] can be chosen.
            int suffixIndex = random.nextInt(0 + 2);
            String suffix = suffixes[suffixIndex];
            // This pid is kept when no running process has a name equal to the package name.
            int pid = 9999999;
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            List runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
            if (runningAppProcesses != null) {
                Iterator it2 = runningAppProcesses.iterator();
                while (it2.hasNext()) {
                    ActivityManager.RunningAppProcessInfo runningAppProcess = (ActivityManager.RunningAppProcessInfo) it2.next();
                    if (runningAppProcess.processName.equals(packageName)) {
                        pid = runningAppProcess.pid;
                        break;
                    }
                }
            }
            // Both times are read back to back, so start and end are equal or only milliseconds
            // apart.
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis();
            AppData appData = new AppData(packageName, nextInt);
            appData.pid = pid;
            appData.cpuUsage = nextDouble;
            appData.usage = nextDouble;
            // The reason text is later searched for "reboot" to pick the action type.
            appData.reason = com.samsung.android.rubin.sdk.module.fence.a_2.k("cpu_", suffix);
            appData.startTime = currentTimeMillis;
            appData.endTime = currentTimeMillis2;
            appDataList.add(appData);
            index++;
        }
        Intent intent = new Intent("com.sec.android.sdhms.action.HIGH_CPU_USAGE");
        ArrayList packageNames = new ArrayList();
        ArrayList pids = new ArrayList();
        ArrayList usages = new ArrayList();
        ArrayList uids = new ArrayList();
        ArrayList actionTypes = new ArrayList();
        Iterator it3 = appDataList.iterator();
        while (it3.hasNext()) {
            AppData data = (AppData) it3.next();
            packageNames.add(data.packageName);
            pids.add(Integer.valueOf(data.pid));
            // Usage travels as strings because it is added with putStringArrayListExtra.
            usages.add(String.valueOf(data.cpuUsage));
            uids.add(Integer.valueOf(data.uid));
            // action_type is 1 when the reason contains "reboot" and 0 otherwise; for example, a
            // suffix of "reboot" gives 1 and a suffix of "kill" gives 0.
            if (data.reason.contains("reboot")) {
                i = 1;
            } else {
                i = 0;
            }
            actionTypes.add(Integer.valueOf(i));
        }
        intent.putStringArrayListExtra("package_name", packageNames);
        intent.putStringArrayListExtra("usage", usages);
        intent.putIntegerArrayListExtra("pid", pids);
        intent.putIntegerArrayListExtra("uid", uids);
        intent.putIntegerArrayListExtra("action_type", actionTypes);
        // The intent is only addressed here; the caller must send it.
        intent.setPackage(HqmPackageProvider.getTargetPackage());
        return intent;
    }
}
