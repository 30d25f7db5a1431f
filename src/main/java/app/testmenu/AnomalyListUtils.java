/*
 * Builds lists of AnomalyAppDataForTest for a test screen from two sources. One reads the app mode
 * table through a content provider and keeps rows with mode 0 for a chosen user scope. The other
 * starts from all installed applications, narrows them with a chain of AnomalyFilter steps and
 * sorts what is left. Both give every item of one call the same current time, and if an exception
 * occurs they log it and return whatever was built.
 */
package app.testmenu;

import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import eligibility.AnomalyFilter;
import app.analytics.util.AppLabelProvider;
import app.scroll.AnchoredDialogActivity;
import provider.ProviderContracts;
import score.filter.ItemMapper;
import log.util.LogUtils;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.dev.AnomalyAppDataForTest;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class AnomalyListUtils {
    public static ArrayList queryDeepSleepAnomalies(AnchoredDialogActivity activity, int scope) {
        ArrayList arrayList = new ArrayList();
        // Rows arrive sorted by package name, and try-with-resources closes the cursor even when a
        // later step throws.
        try (Cursor cursor = activity.getContentResolver().query(ProviderContracts.INSTANCE.getAppModeUri(), null, null, null, "package_name ASC")) {
            if (cursor != null && !cursor.isClosed()) {
                AppLabelProvider appLabelProvider = new AppLabelProvider(activity);
                int currentUserId = LogUtils.getCurrentUserId();
                // Taken once, so every item of one call has the same timestamp.
                long currentTimeMillis = System.currentTimeMillis();
                while (!cursor.isClosed() && cursor.moveToNext()) {
                    if (cursor.getInt(cursor.getColumnIndex("mode")) != 0) {
                        continue;
                    }
                    int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                    // Android uid ranges are 100000 per user, so uid 1010045 belongs to user 10.
                    int userId = uid / 100000;
                    // scope 1 keeps only the current user's apps, any other scope only the other users' apps
                    if (scope == 1 && userId != currentUserId || scope != 1 && userId == currentUserId) {
                        continue;
                    }
                    String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    AppData appData = new AnomalyAppDataForTest(packageName);
                    appData.uid = uid;
                    appData.setLabel(appLabelProvider.getAppLabel(userId, packageName));
                    appData.timeStamp = currentTimeMillis;
                    arrayList.add(appData);
                }
            }
        } catch (Exception e) {
            SemLog.e("DC.TestAnomalyListUtils", "Failed to build deepsleep anomaly list", e);
        }
        return arrayList;
    }

    public static ArrayList queryOptimizeAnomalies(AnchoredDialogActivity activity) {
        ArrayList arrayList = new ArrayList();
        try {
            List<ApplicationInfo> installedApplications = activity.getPackageManager().getInstalledApplications(128);
            AppLabelProvider appLabelProvider = new AppLabelProvider(activity);
            long currentTimeMillis = System.currentTimeMillis();
            // Every installed app starts as a candidate with anomalyType 1 before filtering.
            ArrayList candidates = new ArrayList();
            for (ApplicationInfo info : installedApplications) {
                int userId = info.uid / 100000;
                AnomalyAppData anomalyAppData = new AnomalyAppData(info.packageName);
                anomalyAppData.uid = info.uid;
                anomalyAppData.setLabel(appLabelProvider.getAppLabel(userId, info.packageName));
                anomalyAppData.timeStamp = currentTimeMillis;
                anomalyAppData.anomalyType = 1;
                candidates.add(anomalyAppData);
            }
            // The list passes AnomalyFilter(1) first and then 0, 1 and 5 in that order; each step
            // gets the output of the step before it.
            ArrayList filtered = new AnomalyFilter(1).filter(activity, candidates);
            AnomalyFilter[] steps = {new AnomalyFilter(0), new AnomalyFilter(1), new AnomalyFilter(5)};
            for (int i = 0; i < 3; i++) {
                filtered = steps[i].filter(activity, filtered);
            }
            Iterator iterator = filtered.iterator();
            while (iterator.hasNext()) {
                AppData appData = (AnomalyAppData) iterator.next();
                // Items that pass are copied into AnomalyAppDataForTest with the same uid, label
                // and timestamp.
                AppData testData = new AnomalyAppDataForTest(appData.packageName);
                testData.uid = appData.uid;
                testData.setLabel(appData.label);
                testData.timeStamp = appData.timeStamp;
                arrayList.add(testData);
            }
            // Ordered by the key that ItemMapper(19) extracts from each item.
            arrayList.sort(Comparator.comparing(new ItemMapper(19)));
        } catch (Exception e) {
            SemLog.e("DC.TestAnomalyListUtils", "Failed to build optimize anomaly list", e);
        }
        return arrayList;
    }
}
