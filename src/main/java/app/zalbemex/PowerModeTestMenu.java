/*
 * Builds the Power mode test category: two entries for setting PSM from different inputs and a
 * switch screen for the PSM nudge test. The switch screen's status text and initial state come
 * from SettingsPrefs values read once while the items are added. The same SettingsPrefs instance
 * is handed to both of the screen's listeners.
 */
package app.zalbemex;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.battery.SettingsPrefs;
import app.issuehistory.DeepSleepActionHandler;
import app.preference.PreferenceActionListener;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

import java.util.Locale;

public final class PowerModeTestMenu extends TestCategory {
    /**
     * Returns defaultValue for null, blank or unparsable text, and trims spaces before parsing.
     * Example: " 2.5 " gives 2.5, while "abc" gives defaultValue.
     */
    public static double parseDoubleOrDefault(String value, double defaultValue) {
        if (value != null && !value.trim().isEmpty()) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Builds the nudge status line from the four stored floats plus the psm_nudge_test_mode flag,
     * with each float widened to double and rounded to two places. Example: a cumulative average
     * stored as 1.234 with the rest zero shows "CumAvg: 1.23, CumStd: 0.00".
     */
    public static void showNudgeTestStatus(DCSeslSwitchPreferenceScreen section, SettingsPrefs prefs) {
        double nudgeCumulativeAvg = prefs.mPrefs.getFloat("psm_nudge_cumulative_avg", 0.0f);
        double nudgeCumulativeStdDev = prefs.mPrefs.getFloat("psm_nudge_cumulative_std_dev", 0.0f);
        double nudgeRemainingAvg = prefs.mPrefs.getFloat("psm_nudge_remaining_avg", 0.0f);
        double nudgeRemainingStdDev = prefs.mPrefs.getFloat("psm_nudge_remaining_std_dev", 0.0f);
        // Missing keys read as 0, so the long text appears only when at least one of the four
        // values is non-zero; otherwise just the mode state is shown.
        if (nudgeCumulativeAvg != 0.0f || nudgeCumulativeStdDev != 0.0f || nudgeRemainingAvg != 0.0f || nudgeRemainingStdDev != 0.0f) {
            section.H(String.format(Locale.getDefault(), "Test mode: %s | CumAvg: %.2f, CumStd: %.2f | RemAvg: %.2f, RemStd: %.2f", prefs.mPrefs.getBoolean("psm_nudge_test_mode", false) ? "ON" : "OFF", Double.valueOf(nudgeCumulativeAvg), Double.valueOf(nudgeCumulativeStdDev), Double.valueOf(nudgeRemainingAvg), Double.valueOf(nudgeRemainingStdDev)));
        } else {
            section.H("Test mode: ".concat(prefs.mPrefs.getBoolean("psm_nudge_test_mode", false) ? "ON" : "OFF"));
        }
    }

    @Override
    public final void addItems(Context context, PreferenceCategory category) {
        DCPreference setPSMThresholdb = new DCPreference(context);
        setPSMThresholdb.J("Set PSM from PDM");
        setPSMThresholdb.H("Set power saving with input");
        setPSMThresholdb.u = new PreferenceActionListener(this, context, setPSMThresholdb, 5);
        category.O(setPSMThresholdb);
        Preference setPSMFMM = new Preference(context, null);
        setPSMFMM.J("Set PSM from FMM");
        setPSMFMM.u = new androidx.picker.features.composable.widget.d_2(10, this, context);
        category.O(setPSMFMM);
        DCSeslSwitchPreferenceScreen nudgeTestSection = new DCSeslSwitchPreferenceScreen(context);
        SettingsPrefs prefs = new SettingsPrefs(context, 0);
        nudgeTestSection.J("PSM Nudge Test");
        showNudgeTestStatus(nudgeTestSection, prefs);
        // Absent flag reads as false.
        boolean isTestMode = prefs.mPrefs.getBoolean("psm_nudge_test_mode", false);
        nudgeTestSection.O(isTestMode);
        nudgeTestSection.t = new PreferenceActionListener(this, prefs, nudgeTestSection, context);
        nudgeTestSection.u = new DeepSleepActionHandler(this, context, nudgeTestSection, prefs);
        category.O(nudgeTestSection);
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.J("Power mode");
        // Same key string that getKey returns.
        category.F("TestMenuPowerMode");
        return category;
    }

    @Override
    public final String getKey() {
        return "TestMenuPowerMode";
    }

    @Override
    public final boolean isEnabled() {
        // Always true, with no condition.
        return true;
    }
}
