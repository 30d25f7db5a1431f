/*
 * Test-menu category titled "History" with two entries: one whose click handler receives this menu
 * and the context, and one for deleting the history database. createFakeHistory builds one
 * randomised history record for a package, with a random event type, a fixed reason and a time
 * within the last few days. The uid in the record belongs to whichever user is in the foreground
 * when the record is built.
 */
package app.testmenu;

import android.app.ActivityManager;
import android.content.Context;

import androidx.preference.PreferenceCategory;

import anomaly.display.SecurityAdapter;
import platform.InstalledPackageUtils;
import app.priridex.AppUtils;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.Calendar;
import java.util.Random;

/**
 * History test menu items
 */
public final class HistoryTestMenu extends TestMenuCategory {
    /**
     * Shared generator used for the event type, the reason and the day offset; the extra-type pick
     * uses a separate local Random.
     */
    public static final Random random = new Random();

    public static AppIssueHistoryData createFakeHistory(HistoryTestMenu menu, Context context, String packageName) {
        Random rnd = new Random();
        int[] extraTypes = {1, 3, 14, 20, 21, 28};
        // One of six extra types is chosen and becomes the third candidate, so 32, 1030 and the
        // chosen extra type each have a one-in-three chance.
        int extraType = extraTypes[rnd.nextInt(6)];
        int[] typesArr = {32, 1030, extraType};

        String[] reasonsArr = {"deepSleep"};
        int eventType = typesArr[random.nextInt(3)];
        // nextInt(1) always returns 0, so the reason is always "deepSleep".
        String reason = reasonsArr[random.nextInt(1)];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Field 6 is Calendar.DAY_OF_YEAR, and 0 to 4 days are subtracted, so the timestamp falls
        // between now and four days ago.
        calendar.add(6, -random.nextInt(5));

        int userId = ActivityManager.getCurrentUser();
        // The uid is looked up for the current foreground user, not for the user running this
        // process.
        int uid = InstalledPackageUtils.getPackageUid(context.getPackageManager(), packageName, userId);
        return new AppIssueHistoryData(packageName, uid, eventType, reason, calendar.getTimeInMillis(), 0, 0);
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.J("History");
        category.F("HistoryTest");
        return category;
    }

    @Override
    public final void populate(Context context, PreferenceCategory category) {
        DCPreference fakeHistoryPref = new DCPreference(context);
        fakeHistoryPref.J("Generate fake history");
        fakeHistoryPref.H("Fake history will be written to database.");
        SecurityAdapter fakeAdapter = new SecurityAdapter(this, context);
        fakeHistoryPref.u = fakeAdapter;
        category.O(fakeHistoryPref);

        DCPreference deletePref = new DCPreference(context);
        deletePref.J("Delete all history database");
        deletePref.H("Real and fake history DB records will be cleaned all. But, if data is exists in sdhms Databases, that data will be restored.");
        AppUtils utils = new AppUtils(15, context, deletePref, false);
        deletePref.u = utils;
        category.O(deletePref);
    }

    @Override
    public final String getCategoryKey() {
        // This must equal the key that createCategory sets.
        return "HistoryTest";
    }

    @Override
    public final boolean shouldShow() {
        return true;
    }
}
