/*
 * Builds the developer test category for battery deterioration notifications and provides the
 * static actions that switch its test flag. Through TestCategory.addToScreen, createCategory makes
 * the titled category and addItems then appends an instruction entry and three action entries.
 * setBatteryDeteriorationTest stores "battery_deterioration_test" as true.
 * clearBatteryDeteriorationTest stores false, cancels the battery deterioration jobs and logs the
 * stored flags. Both write through the editor of the PrefsHelper instance and confirm with a short
 * toast.
 */
package app.zalbemex;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.PreferenceCategory;

import analytics.events.AppUtils;
import app.performance.PrefsHelper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

public final class BatteryDeteriorationCategory extends TestCategory {
    @Override
    public final String getKey() {
        // Must stay equal to the key given to the category in createCategory, since addToScreen
        // looks this key up before building anything.
        return "BatteryDeteriorationTest";
    }

    @Override
    public final boolean isEnabled() {
        // Nothing is checked here, so the category is enabled in every state.
        return true;
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.I(R.string.settings_battery_deterioration_test_category);
        category.F("BatteryDeteriorationTest");
        return category;
    }

    @Override
    public final void addItems(Context context, PreferenceCategory category) {
        DCPreference testNotice = new DCPreference(context);
        testNotice.D(false);
        testNotice.J("Test Notice");
        // The steps list clearing before starting, so each test run begins from a flag set to
        // false.
        testNotice.H(
            "1. Tap \"Clear battery deterioration notification test\" and confirm the toast appears.\n" +
            "2. Tap \"Start battery deterioration notification test\" and confirm the toast appears.\n" +
            "3. Use the TESS app as needed, then reboot the device if necessary.\n" +
            "4. After reboot, wait and verify that the notification appears."
        );
        category.O(testNotice);

        DCPreference startTest = new DCPreference(context);
        startTest.I(R.string.settings_battery_deterioration_test_create_title);
        startTest.H("Using TESS app");
        // The three action entries differ only in the code handed to d_2 together with the
        // context: 13 here, 11 for clearing and 12 for showing.
        startTest.u = new com.airbnb.lottie.d_2(context, 13);
        category.O(startTest);

        DCPreference clearTest = new DCPreference(context);
        clearTest.I(R.string.settings_battery_deterioration_test_clear_title);
        clearTest.H("Using TESS app");
        clearTest.u = new com.airbnb.lottie.d_2(context, 11);
        category.O(clearTest);

        DCPreference showNoti = new DCPreference(context);
        showNoti.J("Test show battery deterioration notification");
        showNoti.H("Just show the battery deterioration notification without any condition");
        showNoti.u = new com.airbnb.lottie.d_2(context, 12);
        category.O(showNoti);
    }

    public static void setBatteryDeteriorationTest(Context context) {
        SemLog.d("BatteryDeteriorationTest", "createSetBatteryDeteriorationTest");
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        SharedPreferences.Editor editor = prefs.editor;
        editor.putBoolean("battery_deterioration_test", true);
        // apply writes asynchronously, so the toast can appear before the value reaches storage.
        editor.apply();
        Toast.makeText(context, "createSetBatteryDeteriorationTest", Toast.LENGTH_SHORT).show();
    }

    public static void clearBatteryDeteriorationTest(Context context) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        SharedPreferences.Editor editor = prefs.editor;
        editor.putBoolean("battery_deterioration_test", false);
        editor.apply();
        // Clearing also cancels the battery deterioration jobs, which setting the flag does not
        // touch.
        AppUtils.cancelBatteryDeteriorationJobs(context);
        SemLog.d("BatteryDeteriorationTest", "createClearBatDeteriorationTest");
        // Both flags are read back with a default of false only for the log line, and neither
        // value changes what the method does.
        boolean isTestOn = prefs.prefs.getBoolean("battery_deterioration_test", false);
        boolean isEnabled = prefs.prefs.getBoolean("battery_deterioration_noti_enabled", false);
        SemLog.d("BatteryDeteriorationTest", "isTestOn? : " + isTestOn + ", isEnabled? : " + isEnabled);
        Toast.makeText(context, "ClearBatDeteriorationTest", Toast.LENGTH_SHORT).show();
    }
}
