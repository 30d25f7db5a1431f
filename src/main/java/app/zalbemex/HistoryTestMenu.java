/*
 * Supplies the History test category, a titled category keyed HistoryTest with two entries: one
 * writes fake issue history and one wipes the history database. buildFakeHistory builds a single
 * randomized AppIssueHistoryData record for a package under the current user, with its time pushed
 * back a few days.
 */
package app.zalbemex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceCategory;

import app.compat.HiddenApiCompat;
import app.monitor.SdkVersionToggle;
import app.priridex.AppUtils;
import app.monitor.SystemStats;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.Calendar;
import java.util.Random;

public final class HistoryTestMenu extends TestCategory {
    /**
     * Shared across calls to pick the issue slot, the reason and the day offset; the third slot's
     * candidate is drawn from a fresh Random instead.
     */
    public static final Random RANDOM = new Random();

    @Override // app.zalbemex.TestCategory
    public final void addItems(Context context, PreferenceCategory category) {
        DCPreference testfake = new DCPreference(context);
        testfake.J("Generate fake history");
        testfake.H("Fake history will be written to database.");
        testfake.u = new SystemStats(this, context);
        category.O(testfake);

        DCPreference deleteDb = new DCPreference(context);
        deleteDb.J("Delete all history database");
        deleteDb.H("Real and fake history DB records will be cleaned all. But, if data is exists in sdhms Databases, that data will be restored.");
        deleteDb.u = new AppUtils(15, context, deleteDb, false);
        category.O(deleteDb);
    }

    @Override // app.zalbemex.TestCategory
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.J("History");
        category.F(getKey());
        return category;
    }

    @Override // app.zalbemex.TestCategory
    public final String getKey() {
        return "HistoryTest";
    }

    @Override // app.zalbemex.TestCategory
    public final boolean isEnabled() {
        // Returning true lets ManageFragment.expandAllPreferences add this category to the screen.
        return true;
    }

    public static AppIssueHistoryData buildFakeHistory(HistoryTestMenu menu, Context context, String packageName) {
        int[] issueTypes = new int[3];
        issueTypes[0] = 32;
        issueTypes[1] = 1030;
        int randomIssue = new Random().nextInt(6);
        // The third slot is one of six values chosen by index, and the slot draw below is uniform
        // over three, so each slot has a one-in-three chance; e.g. nextInt(6) giving 4 and
        // nextInt(3) giving 2 yields 21.
        issueTypes[2] = (new int[]{1, 3, 14, 20, 21, 28})[randomIssue];
        String[] reasons = {"deepSleep"};

        Random random = RANDOM;
        int selectedIssue = issueTypes[random.nextInt(3)];
        // nextInt(1) is always 0, so the reason is always deepSleep.
        String selectedReason = reasons[random.nextInt(1)];

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Field 6 is Calendar.DAY_OF_YEAR, so the timestamp moves back 0 to 4 days from now while
        // keeping the current time of day.
        cal.add(6, -random.nextInt(5));

        PackageManager pm = context.getPackageManager();
        int currentUser = ActivityManager.getCurrentUser();
        int uid = HiddenApiCompat.getPackageUidAsUser(pm, packageName, currentUser);

        return new AppIssueHistoryData(packageName, uid, selectedIssue, selectedReason, cal.getTimeInMillis(), 0, 0);
    }
}
