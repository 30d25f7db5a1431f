/*
 * Builds the Anomaly test-menu category and gathers fake anomaly candidates from the anomaly
 * content provider. populate adds seven preferences, each wired to a different handler, two of
 * which also receive this category. addPostOApps and addPreOApps read the provider and append to
 * caller-supplied parallel lists, so entries at the same index describe one app. Both catch and
 * log exceptions, which leaves in place whatever was appended before the failure.
 */
package app.testmenu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;

import androidx.preference.PreferenceCategory;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import anomaly.AnomalyReasons;
import app.security.bridge.AnomalyActionHandler;
import app.security.bridge.PreOAnomalyListener;
import debug.test.TestPreferenceHandler;
import app.deepsleep.DeepSleepNotiListener;
import provider.ProviderContracts;

public final class AnomalyCategory extends TestMenuCategory {
    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.setTitle("Anomaly");
        // Same key as getCategoryKey; attachCategory relies on the match to detect an existing
        // category.
        preferenceCategory.setKey("DC.TestMenuAnomalyApp");
        return preferenceCategory;
    }

    @Override
    public final String getCategoryKey() {
        return "DC.TestMenuAnomalyApp";
    }

    @Override
    public final boolean shouldShow() {
        return true;
    }

    @Override
    public final void populate(Context context, PreferenceCategory preferenceCategory) {
        DCPreference dCPreference = new DCPreference(context);
        dCPreference.setTitle(R.string.settings_test_title_deepsleep_anomaly);
        dCPreference.setSummary(R.string.settings_test_summary_deepsleep_anomaly);
        dCPreference.u = new TestPreferenceHandler(context, 3);
        preferenceCategory.addPreference(dCPreference);
        DCPreference dCPreference2 = new DCPreference(context);
        dCPreference2.setTitle(R.string.settings_test_title_optimize_anomaly);
        dCPreference2.setSummary(R.string.settings_test_summary_optimize_anomaly);
        dCPreference2.u = new DeepSleepNotiListener(context, 2);
        preferenceCategory.addPreference(dCPreference2);
        DCPreference dCPreference3 = new DCPreference(context);
        dCPreference3.setTitle(R.string.settings_test_title_deepsleep_anomaly_notified_history);
        dCPreference3.setSummary(R.string.settings_test_summary_deepsleep_anomaly_notified_history);
        // The two notified-history entries share the d_2 handler type and differ only in the code
        // passed, 17 here and 18 below.
        dCPreference3.u = new com.airbnb.lottie.d_2(context, 17);
        preferenceCategory.addPreference(dCPreference3);
        DCPreference dCPreference4 = new DCPreference(context);
        dCPreference4.setTitle(R.string.settings_test_title_optimize_anomaly_notified_history);
        dCPreference4.setSummary(R.string.settings_test_summary_optimize_anomaly_notified_history);
        dCPreference4.u = new com.airbnb.lottie.d_2(context, 18);
        preferenceCategory.addPreference(dCPreference4);
        DCPreference dCPreference5 = new DCPreference(context);
        dCPreference5.setTitle(R.string.settings_test_title_anomaly_subuser);
        dCPreference5.setSummary(R.string.settings_test_summary_anomaly_subuser);
        dCPreference5.u = new DevTestActionListener(context, 1);
        preferenceCategory.addPreference(dCPreference5);
        DCPreference dCPreference6 = new DCPreference(context);
        dCPreference6.setTitle(R.string.settings_test_title_anomaly_pre_o);
        dCPreference6.setSummary(R.string.settings_test_summary_anomaly_pre_o);
        dCPreference6.u = new PreOAnomalyListener(this, context);
        preferenceCategory.addPreference(dCPreference6);
        DCPreference dCPreference7 = new DCPreference(context);
        dCPreference7.setTitle(R.string.settings_test_title_anomaly_post_o);
        dCPreference7.setSummary(R.string.settings_test_summary_anomaly_post_o);
        dCPreference7.u = new AnomalyActionHandler(this, context);
        preferenceCategory.addPreference(dCPreference7);
    }

    /**
     * Appends one entry per provider row whose reason is AnomalyReasons.reasons[5] and whose mode
     * is 1: the package name to arrayList, the uid to arrayList2, and the fixed values -1, 1 and
     * 10 to the other three lists. All five lists grow together, so they must start at the same
     * length for indices to stay aligned. There is no limit and no de-duplication, so a package
     * with several matching rows is added several times.
     */
    public static void addPostOApps(Context context, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5) {
        try {
            Cursor cursorQuery = context.getContentResolver().query(ProviderContracts.ANOMALY.getContentUri(), null, "reason=?", new String[]{AnomalyReasons.reasons[5]}, null);
            if (cursorQuery != null) {
                try {
                    if (!cursorQuery.isClosed()) {
                        // The loop stops as soon as the cursor is closed or has no more rows.
                        while (!cursorQuery.isClosed() && cursorQuery.moveToNext()) {
                            if (cursorQuery.getInt(cursorQuery.getColumnIndex("mode")) == 1) {
                                String string = cursorQuery.getString(cursorQuery.getColumnIndex("package_name"));
                                int i = cursorQuery.getInt(cursorQuery.getColumnIndex("uid"));
                                arrayList.add(string);
                                arrayList2.add(Integer.valueOf(i));
                                arrayList3.add(-1);
                                arrayList4.add(1);
                                arrayList5.add(10);
                                SemLog.i("DC.TestMenuAnomalyApp", "Added to post o : " + string);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // On any failure the cursor is closed and the original throwable rethrown,
                    // with a failure from close attached as suppressed; the outer catch then logs
                    // Exceptions, while Errors reach the caller.
                    try {
                        cursorQuery.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            // On the normal path the cursor is closed here, so each path closes it exactly once.
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        } catch (Exception e) {
            SemLog.e("DC.TestMenuAnomalyApp", "error in makeFakeAnomalyPostOData e=" + e.toString());
        }
    }

    /**
     * Collects at most five pre-O apps from rows with mode 0, appending the name, the uid and the
     * fixed values 4 and 0 to four parallel lists. Rows whose package is missing or does not
     * qualify are skipped without counting toward the five, so the result can be shorter.
     */
    public static void addPreOApps(Context context, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        String[] strArr = {"package_name ASC", "package_name DESC"};
        double dRandom = Math.random();
        int i = 0;
        try {
            // The sort order is picked at random so repeated runs can choose different apps:
            // Math.random is in [0,1), so times 2 and truncated it gives 0 (ascending) or 1
            // (descending); for example 0.73 gives 1.46, index 1, "package_name DESC".
            Cursor cursorQuery = context.getContentResolver().query(ProviderContracts.ANOMALY.getContentUri(), null, null, null, strArr[(int) (dRandom * ((double) strArr.length))]);
            if (cursorQuery != null) {
                try {
                    if (!cursorQuery.isClosed()) {
                        // moveToNext is evaluated before the count test, so after the fifth app
                        // the cursor advances once more and then the loop ends.
                        while (!cursorQuery.isClosed() && cursorQuery.moveToNext() && i < 5) {
                            if (cursorQuery.getInt(cursorQuery.getColumnIndex("mode")) == 0) {
                                String string = cursorQuery.getString(cursorQuery.getColumnIndex("package_name"));
                                try {
                                    // Only apps targeting below API 26 count as pre-O
                                    if (context.getPackageManager().getApplicationInfo(string, 128).targetSdkVersion >= 26) {
                                        continue;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    // A package that is no longer installed is logged and skipped.
                                    Log.e("DC.TestMenuAnomalyApp", "Cannot find package: " + string, e);
                                    continue;
                                }
                                int i3 = cursorQuery.getInt(cursorQuery.getColumnIndex("uid"));
                                arrayList.add(string);
                                arrayList2.add(Integer.valueOf(i3));
                                arrayList3.add(4);
                                arrayList4.add(0);
                                i++;
                                SemLog.e("DC.TestMenuAnomalyApp", "pkgName : " + string);
                            }
                        }
                    }
                } catch (Throwable th) {
                    try {
                        cursorQuery.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        } catch (Exception e2) {
            SemLog.e("DC.TestMenuAnomalyApp", "error in makeFakeAnomalyData e=" + e2.toString());
        }
    }
}
