/*
 * Turns two boolean flags, device_velmelin_test_mode and support_velmelin_pacakge_test_mode, on
 * and off through the preferences and editor that PrefsHelper exposes, and can set both to false
 * at once. populate adds one entry per action, each with a listener built from the context and a
 * distinct code. Each action shows a toast before it writes the new state.
 */
package app.testmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.PreferenceCategory;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import app.performance.PrefsHelper;

/**
 * Velmelin test flags kept in PrefsHelper: two toggles plus a reset. This category is always
 * shown.
 */
public final class VelmelinTestMenu extends TestMenuCategory {
    /**
     * Reads the stored flag, false when unset, and writes its negation, so the first call sets it
     * to true and a second call sets it back to false.
     */
    public static void toggleVelmelinSupportedMode(Context context) {
        SemLog.d("DC.TestMenuVelmelin", "createVelmelinSupportedMode");
        PrefsHelper fileNodePrefs = PrefsHelper.getInstance(context);
        // The key must be spelled the same in reads, writes and clearAllTestModes, or a toggle
        // would read a different flag.
        boolean z = !fileNodePrefs.prefs.getBoolean("support_velmelin_pacakge_test_mode", false);
        Toast.makeText(context, "Change Velmelin package test mode to " + z, Toast.LENGTH_SHORT).show();
        SharedPreferences.Editor editor = fileNodePrefs.editor;
        editor.putBoolean("support_velmelin_pacakge_test_mode", z);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        editor.apply();
    }

    /**
     * Sets both flags to false whatever their current values; calling it twice leaves the same
     * state.
     */
    public static void clearAllTestModes(Context context) {
        SemLog.d("DC.TestMenuVelmelin", "clearAllTestMode");
        PrefsHelper fileNodePrefs = PrefsHelper.getInstance(context);
        Toast.makeText(context, "All clear test mode for velmelin", Toast.LENGTH_SHORT).show();
        SharedPreferences.Editor editor = fileNodePrefs.editor;
        editor.putBoolean("device_velmelin_test_mode", false);
        editor.apply();
        // Each flag is written and applied on its own.
        SharedPreferences.Editor editor2 = fileNodePrefs.editor;
        editor2.putBoolean("support_velmelin_pacakge_test_mode", false);
        editor2.apply();
    }

    /**
     * Same toggle as toggleVelmelinSupportedMode but for the device flag; the two flags change
     * independently.
     */
    public static void toggleDeviceVelmelinMode(Context context) {
        SemLog.d("DC.TestMenuVelmelin", "createDeviceVelmelinMode");
        PrefsHelper fileNodePrefs = PrefsHelper.getInstance(context);
        boolean z = !fileNodePrefs.prefs.getBoolean("device_velmelin_test_mode", false);
        Toast.makeText(context, "Device velmelin test mode to " + z, Toast.LENGTH_SHORT).show();
        SharedPreferences.Editor editor = fileNodePrefs.editor;
        editor.putBoolean("device_velmelin_test_mode", z);
        editor.apply();
    }

    @Override // app.testmenu.TestMenuCategory
    public final String getCategoryKey() {
        // The category key is the same string as the log tag used above.
        return "DC.TestMenuVelmelin";
    }

    @Override // app.testmenu.TestMenuCategory
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.J("Velmelin test menu");
        preferenceCategory.F("DC.TestMenuVelmelin");
        return preferenceCategory;
    }

    @Override // app.testmenu.TestMenuCategory
    public final boolean shouldShow() {
        return true;
    }

    @Override // app.testmenu.TestMenuCategory
    public final void populate(Context context, PreferenceCategory preferenceCategory) {
        DCPreference dCPreference = new DCPreference(context);
        dCPreference.J("Enabled test mode as if Device velmelin doesn't support this device");
        dCPreference.H(context.getString(R.string.customization_service_description));
        dCPreference.H(context.getString(R.string.customization_service_detail_description));
        dCPreference.H(context.getString(R.string.customization_service_preferences_description));
        dCPreference.H(context.getString(R.string.customization_service_sleep_description));
        dCPreference.H("");
        // The three entries differ only in title and in the code passed with the context: 28, 29
        // and 27.
        dCPreference.u = new com.airbnb.lottie.d_2(context, 28);
        preferenceCategory.O(dCPreference);
        DCPreference dCPreference2 = new DCPreference(context);
        dCPreference2.J("Enabled test mode as if Velmelin package doesn't support this device");
        dCPreference2.H("");
        dCPreference2.u = new com.airbnb.lottie.d_2(context, 29);
        preferenceCategory.O(dCPreference2);
        DCPreference dCPreference3 = new DCPreference(context);
        dCPreference3.J("Clear all test mode for velmelin");
        dCPreference3.H("");
        dCPreference3.u = new com.airbnb.lottie.d_2(context, 27);
        preferenceCategory.O(dCPreference3);
    }
}
