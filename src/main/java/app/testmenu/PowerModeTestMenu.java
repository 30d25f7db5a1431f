/*
 * Builds the Power mode test category, which is always shown, with three entries: setting PSM from
 * PDM, setting PSM from FMM, and a switch screen for the PSM nudge test. The nudge entry's summary
 * comes from showPsmNudgeStatus, which reads the test flag and four stored statistics through the
 * SharedPreferences held by AppUtils. parseDoubleOrDefault turns text into a number with a
 * fallback.
 */
package app.testmenu;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.issuehistory.NudgeTestDialog;
import app.priridex.AppUtils;
import app.excepted.ui.ClickDispatcher2;
import app.ui.callbacks.CapturingListener;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

import java.util.Locale;

public final class PowerModeTestMenu extends TestMenuCategory {
    /**
     * Returns defaultValue for null, blank or unparsable input. Whitespace is trimmed first, so
     * " 1.5 " gives 1.5 and "abc" gives defaultValue.
     */
    public static double parseDoubleOrDefault(String text, double defaultValue) {
        if (text == null || text.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Shows only the test mode when all four statistics read 0, which is also what unset keys
     * give; any non-zero value switches to the full line. Floats are widened to double and %.2f
     * rounds them, so a stored 0.1f prints as 0.10 and 1.236 prints as 1.24.
     */
    public static void showPsmNudgeStatus(DCSeslSwitchPreferenceScreen seslSwitchPreferenceScreen, AppUtils appUtils) {
        SharedPreferences sharedPreferences = (SharedPreferences) appUtils.target;
        double cumulativeAvg = sharedPreferences.getFloat("psm_nudge_cumulative_avg", 0.0f);
        double cumulativeStdDev = sharedPreferences.getFloat("psm_nudge_cumulative_std_dev", 0.0f);
        double remainingAvg = sharedPreferences.getFloat("psm_nudge_remaining_avg", 0.0f);
        double remainingStdDev = sharedPreferences.getFloat("psm_nudge_remaining_std_dev", 0.0f);
        if (cumulativeAvg == 0.0d && cumulativeStdDev == 0.0d && remainingAvg == 0.0d && remainingStdDev == 0.0d) {
            Object[] statusArgs = new Object[1];
            statusArgs[0] = sharedPreferences.getBoolean("psm_nudge_test_mode", false) ? "ON" : "OFF";
            // A format with one %s just inserts ON or OFF, giving for example "Test mode: OFF".
            seslSwitchPreferenceScreen.H("Test mode: " + String.format("%s", statusArgs));
            return;
        }
        // The default locale decides the decimal mark, so a locale that uses commas prints 1,24
        // instead of 1.24.
        Locale locale = Locale.getDefault();
        boolean testMode = sharedPreferences.getBoolean("psm_nudge_test_mode", false);
        Object[] summaryArgs = new Object[5];
        summaryArgs[0] = testMode ? "ON" : "OFF";
        summaryArgs[1] = Double.valueOf(cumulativeAvg);
        summaryArgs[2] = Double.valueOf(cumulativeStdDev);
        summaryArgs[3] = Double.valueOf(remainingAvg);
        summaryArgs[4] = Double.valueOf(remainingStdDev);
        seslSwitchPreferenceScreen.H(String.format(locale, "Test mode: %s | CumAvg: %.2f, CumStd: %.2f | RemAvg: %.2f, RemStd: %.2f", summaryArgs));
    }

    @Override // app.testmenu.TestMenuCategory
    public final String getCategoryKey() {
        return "TestMenuPowerMode";
    }

    @Override // app.testmenu.TestMenuCategory
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.J("Power mode");
        preferenceCategory.F("TestMenuPowerMode");
        return preferenceCategory;
    }

    @Override // app.testmenu.TestMenuCategory
    public final boolean shouldShow() {
        return true;
    }

    @Override // app.testmenu.TestMenuCategory
    public final void populate(Context context, PreferenceCategory preferenceCategory) {
        DCPreference dCPreference = new DCPreference(context);
        dCPreference.J("Set PSM from PDM");
        dCPreference.H("Set power saving with input");
        // The listener is given the entry itself along with this menu and the context.
        dCPreference.u = new CapturingListener(this, context, dCPreference, 5);
        preferenceCategory.O(dCPreference);
        Preference preference = new Preference(context, null);
        preference.J("Set PSM from FMM");
        preference.u = new ClickDispatcher2(11, this, context);
        preferenceCategory.O(preference);
        DCSeslSwitchPreferenceScreen dCSeslSwitchPreferenceScreen = new DCSeslSwitchPreferenceScreen(context);
        // One AppUtils is shared by the status summary, the initial switch value and both
        // listeners of the nudge entry, so all of them read the same preferences.
        AppUtils appUtils = new AppUtils(context);
        dCSeslSwitchPreferenceScreen.J("PSM Nudge Test");
        showPsmNudgeStatus(dCSeslSwitchPreferenceScreen, appUtils);
        // The switch starts from the stored psm_nudge_test_mode flag, which is false when unset.
        dCSeslSwitchPreferenceScreen.O(((SharedPreferences) appUtils.target).getBoolean("psm_nudge_test_mode", false));
        dCSeslSwitchPreferenceScreen.t = new CapturingListener(this, appUtils, dCSeslSwitchPreferenceScreen, context);
        dCSeslSwitchPreferenceScreen.u = new NudgeTestDialog(this, context, dCSeslSwitchPreferenceScreen, appUtils);
        preferenceCategory.O(dCSeslSwitchPreferenceScreen);
    }
}
