/*
 * Builds the Velmelin test category with three entries, whose listeners are created with the
 * context and the codes 18, 19 and 17. The static methods flip or reset the
 * device_velmelin_test_mode and support_velmelin_pacakge_test_mode booleans through the
 * PrefsHelper singleton, and each shows a toast before writing.
 */
package app.zalbemex;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.PreferenceCategory;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import app.performance.PrefsHelper;

/**
 * Test category whose entries toggle two stored Velmelin test flags or reset both of them.
 */
public final class VelmelinTestMenu extends TestCategory {
    @Override
    public final boolean isEnabled() {
        // Always true, with no condition.
        return true;
    }

    /**
     * Reads the package flag with default false and stores its inverse. Example: an absent or
     * false value becomes true, and the toast ends with "true".
     */
    public static void toggleVelmelinSupportedMode(Context context) {
        SemLog.d("DC.TestMenuVelmelin", "createVelmelinSupportedMode");
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        boolean allowed = !prefs.prefs.getBoolean("support_velmelin_pacakge_test_mode", false);
        Toast.makeText(context, "Change Velmelin package test mode to " + allowed, Toast.LENGTH_SHORT).show();
        prefs.editor.putBoolean("support_velmelin_pacakge_test_mode", allowed).apply();
    }

    /**
     * Sets both flags to false whatever their current values, with one apply per flag.
     */
    public static void clearAllTestModes(Context context) {
        SemLog.d("DC.TestMenuVelmelin", "clearAllTestMode");
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        Toast.makeText(context, "All clear test mode for velmelin", Toast.LENGTH_SHORT).show();
        prefs.editor.putBoolean("device_velmelin_test_mode", false).apply();
        prefs.editor.putBoolean("support_velmelin_pacakge_test_mode", false).apply();
    }

    /**
     * Same flip as the package toggle, applied to the device flag: absent or false becomes true.
     */
    public static void toggleDeviceVelmelinMode(Context context) {
        SemLog.d("DC.TestMenuVelmelin", "createDeviceVelmelinMode");
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        boolean allowed = !prefs.prefs.getBoolean("device_velmelin_test_mode", false);
        Toast.makeText(context, "Device velmelin test mode to " + allowed, Toast.LENGTH_SHORT).show();
        prefs.editor.putBoolean("device_velmelin_test_mode", allowed).apply();
    }

    @Override
    public final void addItems(Context context, final PreferenceCategory category) {
        DCPreference pref = new DCPreference(context);
        pref.J("Enabled test mode as if Device velmelin doesn't support this device");
        pref.H(context.getString(R.string.customization_service_description));
        pref.H(context.getString(R.string.customization_service_detail_description));
        pref.H(context.getString(R.string.customization_service_preferences_description));
        pref.H(context.getString(R.string.customization_service_sleep_description));
        pref.H("");
        pref.u = new com.airbnb.lottie.d_2(context, 18);
        category.O(pref);
        DCPreference pref2 = new DCPreference(context);
        pref2.J("Enabled test mode as if Velmelin package doesn't support this device");
        pref2.H("");
        pref2.u = new com.airbnb.lottie.d_2(context, 19);
        category.O(pref2);
        DCPreference pref3 = new DCPreference(context);
        pref3.J("Clear all test mode for velmelin");
        pref3.H("");
        pref3.u = new com.airbnb.lottie.d_2(context, 17);
        category.O(pref3);
    }

    @Override
    public final String getKey() {
        // Same string as the category key set in createCategory.
        return "DC.TestMenuVelmelin";
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory eventbus = new PreferenceCategory(context);
        eventbus.J("Velmelin test menu");
        eventbus.F("DC.TestMenuVelmelin");
        return eventbus;
    }
}
