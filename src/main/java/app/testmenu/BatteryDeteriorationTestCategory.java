/*
 * Builds the battery deterioration test category of the test menu, and offers two static helpers
 * that turn the "battery_deterioration_test" flag on or off through the PrefsHelper for the
 * context. The clear helper also cancels jobs through AppUtils and logs the stored flags, while
 * the set helper only writes the flag. Both helpers confirm with a short toast. The category holds
 * a notice entry and three DCPreference entries, each given a com.airbnb.lottie.d_2 built from the
 * context and a distinct code.
 */
package app.testmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.PreferenceCategory;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import analytics.events.AppUtils;
import app.performance.PrefsHelper;

public final class BatteryDeteriorationTestCategory extends TestMenuCategory {
    public BatteryDeteriorationTestCategory() {
        super();
    }

    /**
     * The flag is written false before the jobs are cancelled, and the write goes through apply,
     * so this method does not wait for it to reach disk.
     */
    public static void clearBatteryDeteriorationTest(Context context) {
        PrefsHelper fileNodePrefs = PrefsHelper.getInstance(context);
        SharedPreferences.Editor editor = fileNodePrefs.editor;
        editor.putBoolean("battery_deterioration_test", false);
        editor.apply();
        AppUtils.cancelBatteryDeteriorationJobs(context);
        SemLog.d("BatteryDeteriorationTest", "createClearBatDeteriorationTest");
        SharedPreferences sharedPreferences = fileNodePrefs.prefs;
        // Logs both the test flag and battery_deterioration_noti_enabled, which this method reads
        // but never changes, so the log shows what is left in place after a clear.
        SemLog.d("BatteryDeteriorationTest", "isTestOn? : " + sharedPreferences.getBoolean("battery_deterioration_test", false) + ", isEnabled? : " + sharedPreferences.getBoolean("battery_deterioration_noti_enabled", false));
        Toast.makeText(context, "ClearBatDeteriorationTest", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the flag is written: no job is scheduled and battery_deterioration_noti_enabled is left
     * as it is.
     */
    public static void setBatteryDeteriorationTest(Context context) {
        SemLog.d("BatteryDeteriorationTest", "createSetBatteryDeteriorationTest");
        SharedPreferences.Editor editor = PrefsHelper.getInstance(context).editor;
        editor.putBoolean("battery_deterioration_test", true);
        editor.apply();
        Toast.makeText(context, "createSetBatteryDeteriorationTest", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final String getCategoryKey() {
        // Equals the string createCategory passes to F, so the key and the category built for it
        // agree.
        return "BatteryDeteriorationTest";
    }

    @Override
    public final boolean shouldShow() {
        return true;
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.I(R.string.settings_battery_deterioration_test_category);
        preferenceCategory.F("BatteryDeteriorationTest");
        return preferenceCategory;
    }

    @Override
    public final void populate(Context context, PreferenceCategory preferenceCategory) {
        // The notice entry carries the step-by-step instructions and, unlike the other three, gets
        // nothing in u.
        DCPreference dCPreference = new DCPreference(context);
        dCPreference.D(false);
        dCPreference.J("Test Notice");
        dCPreference.H("1. Tap \"Clear battery deterioration notification test\" and confirm the toast appears.\n2. Tap \"Start battery deterioration notification test\" and confirm the toast appears.\n3. Use the TESS app as needed, then reboot the device if necessary.\n4. After reboot, wait and verify that the notification appears.");
        preferenceCategory.O(dCPreference);
        DCPreference dCPreference2 = new DCPreference(context);
        dCPreference2.I(R.string.settings_battery_deterioration_test_create_title);
        dCPreference2.H("Using TESS app");
        // The three handlers are built alike and differ only in the code passed: 22 here, 20 for
        // the clear entry and 21 for the show entry.
        dCPreference2.u = new com.airbnb.lottie.d_2(context, 22);
        preferenceCategory.O(dCPreference2);
        DCPreference dCPreference3 = new DCPreference(context);
        dCPreference3.I(R.string.settings_battery_deterioration_test_clear_title);
        dCPreference3.H("Using TESS app");
        dCPreference3.u = new com.airbnb.lottie.d_2(context, 20);
        preferenceCategory.O(dCPreference3);
        DCPreference dCPreference4 = new DCPreference(context);
        dCPreference4.J("Test show battery deterioration notification");
        dCPreference4.H("Just show the battery deterioration notification without any condition");
        dCPreference4.u = new com.airbnb.lottie.d_2(context, 21);
        preferenceCategory.O(dCPreference4);
    }
}
