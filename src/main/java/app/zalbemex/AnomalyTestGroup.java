/*
 * Builds the anomaly test-menu category and offers two helpers that copy anomaly rows from a
 * content provider into parallel lists owned by the caller. addItems adds five entries, each with
 * its own click handler assigned to u. addPostOAnomalies and addPreOAnomalies query
 * FasUris.provider, filter rows by their mode column and append one value per list for each
 * accepted row, so index i in every list describes the same package. Both close the cursor and
 * log, rather than throw, any Exception from the query or the reads.
 */
package app.zalbemex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;

import androidx.preference.PreferenceCategory;

import app.battery.usage.FasUris;
import app.malware.DebugActionHandler;
import app.powermode3.PowerModeHandler;
import leaktest.MemoryLeakTest;
import anomaly.AnomalyReasons;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public final class AnomalyTestGroup extends TestCategory {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getKey() {
        return "DC.TestMenuAnomalyApp";
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.J("Anomaly");
        // Uses the same string that getKey returns; the two must match.
        preferenceCategory.F("DC.TestMenuAnomalyApp");
        return preferenceCategory;
    }

    @Override
    public final void addItems(Context context, PreferenceCategory preferenceCategory) {
        DCPreference dCPreference = new DCPreference(context);
        dCPreference.I(R.string.settings_test_title_deepsleep_anomaly);
        dCPreference.G(R.string.settings_test_summary_deepsleep_anomaly);
        dCPreference.u = new TestPreferenceClickListener(context, 1);
        preferenceCategory.O(dCPreference);
        DCPreference dCPreference2 = new DCPreference(context);
        dCPreference2.I(R.string.settings_test_title_optimize_anomaly);
        dCPreference2.G(R.string.settings_test_summary_optimize_anomaly);
        dCPreference2.u = new MemoryLeakTest(context, 3);
        preferenceCategory.O(dCPreference2);
        DCPreference dCPreference3 = new DCPreference(context);
        dCPreference3.I(R.string.settings_test_title_anomaly_subuser);
        dCPreference3.G(R.string.settings_test_summary_anomaly_subuser);
        dCPreference3.u = new PowerModeHandler(context, 3);
        preferenceCategory.O(dCPreference3);
        DCPreference dCPreference4 = new DCPreference(context);
        dCPreference4.I(R.string.settings_test_title_anomaly_pre_o);
        dCPreference4.G(R.string.settings_test_summary_anomaly_pre_o);
        dCPreference4.u = new DebugActionHandler(this, context);
        preferenceCategory.O(dCPreference4);
        DCPreference dCPreference5 = new DCPreference(context);
        dCPreference5.I(R.string.settings_test_title_anomaly_post_o);
        dCPreference5.G(R.string.settings_test_summary_anomaly_post_o);
        dCPreference5.u = new FrequentAlertTestClickListener(this, context);
        preferenceCategory.O(dCPreference5);
    }

    /**
     * Takes every provider row whose reason equals AnomalyReasons.REASONS[5] and whose mode is 1.
     * All five lists must be non-null. Each match adds its package name and uid plus the fixed
     * type -1, mode 1 and level 10, so the lists grow together. The number of rows taken has no
     * cap, and nothing is appended if the cursor is null or the query throws.
     */
    public static void addPostOAnomalies(Context context, ArrayList<String> packageNames, ArrayList<Integer> uids, ArrayList<Integer> types, ArrayList<Integer> modes, ArrayList<Integer> levels) {
        try {
            // The reason is bound as a selection argument, and the null projection returns every
            // column.
            Cursor cursor = context.getContentResolver().query(FasUris.provider.getUri(), null, "reason=?", new String[]{AnomalyReasons.REASONS[5]}, null);
            if (cursor != null) {
                try {
                    if (!cursor.isClosed()) {
                        // isClosed is rechecked on each pass so the loop stops instead of reading
                        // a closed cursor.
                        while (!cursor.isClosed() && cursor.moveToNext()) {
                            if (cursor.getInt(cursor.getColumnIndex("mode")) == 1) {
                                String string = cursor.getString(cursor.getColumnIndex("package_name"));
                                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                                packageNames.add(string);
                                uids.add(Integer.valueOf(uid));
                                types.add(-1);
                                modes.add(1);
                                levels.add(10);
                                SemLog.i("DC.TestMenuAnomalyApp", "Added to post o : " + string);
                            }
                        }
                    }
                } catch (Throwable error) {
                    // Acts like try-with-resources: the cursor is closed before the failure
                    // propagates, and a failure in close is attached to the original error instead
                    // of hiding it. The outer handler catches the rethrown error only if it is an
                    // Exception; an Error passes through.
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            SemLog.e("DC.TestMenuAnomalyApp", "error in makeFakeAnomalyPostOData e=" + e.toString());
        }
    }

    /**
     * Collects up to five packages from rows whose mode is 0 and whose installed app targets an
     * API level below 26. For each, it appends the package name, uid, type 4 and mode 0 to the
     * four lists. Packages that are not installed are logged and skipped, and they do not count
     * toward the five.
     */
    public static void addPreOAnomalies(Context context, ArrayList<String> packageNames, ArrayList<Integer> uids, ArrayList<Integer> types, ArrayList<Integer> modes) {
        String[] sortOrders = {"package_name ASC", "package_name DESC"};
        // Math.random() is in [0, 1), so (int)(random * 2) is 0 or 1; for example 0.73 gives 1 and
        // the descending order. This changes which five packages are picked from call to call.
        double random = Math.random();
        try {
            Cursor cursor = context.getContentResolver().query(FasUris.provider.getUri(), null, null, null, sortOrders[(int) (random * 2.0d)]);
            if (cursor != null) {
                try {
                    if (!cursor.isClosed()) {
                        int count = 0;
                        // count rises only when a package is accepted, so the loop ends after five
                        // matches or when the rows run out.
                        while (!cursor.isClosed() && cursor.moveToNext() && count < 5) {
                            if (cursor.getInt(cursor.getColumnIndex("mode")) == 0) {
                                String string = cursor.getString(cursor.getColumnIndex("package_name"));
                                try {
                                    // The lookup confirms that the package is installed and gives
                                    // its targetSdkVersion; the uid is read only after this check
                                    // passes.
                                    if (context.getPackageManager().getApplicationInfo(string, 128).targetSdkVersion < 26) {
                                        int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                                        packageNames.add(string);
                                        uids.add(Integer.valueOf(uid));
                                        types.add(4);
                                        modes.add(0);
                                        count++;
                                        SemLog.e("DC.TestMenuAnomalyApp", "pkgName : " + string);
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    Log.e("DC.TestMenuAnomalyApp", "Cannot find package: " + string, e);
                                }
                            }
                        }
                    }
                } catch (Throwable error) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            SemLog.e("DC.TestMenuAnomalyApp", "error in makeFakeAnomalyData e=" + e.toString());
        }
    }
}
