/*
 * Applies a switch change to one developer setting chosen by mode and rewrites the switch screen's
 * summary to match. The first constructor fixes mode 4, which falls to the default branch; the
 * third fixes mode 1; the second takes the mode from its caller. Modes 1 to 3 store the value in a
 * private SharedPreferences file, mode 0 refreshes the app icon status, and the default branch
 * writes Settings.Global. Every branch returns true.
 */
package app.zalbemex;

import android.content.Context;
import android.provider.Settings;

import androidx.preference.Preference;

import app.util.LauncherHomeChecker;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.module.fence.a_2;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

public final class TestSwitchListener implements Preference.OnPreferenceChangeListener {
    public final int mode;
    public final Context context;
    public final DCSeslSwitchPreferenceScreen screen;

    public TestSwitchListener(Context context, DCSeslSwitchPreferenceScreen screen) {
        this.mode = 4;
        this.context = context;
        this.screen = screen;
    }

    public TestSwitchListener(TestCategory testCategory, Context context, DCSeslSwitchPreferenceScreen screen, int mode) {
        this.mode = mode;
        this.context = context;
        this.screen = screen;
    }

    public TestSwitchListener(DevTestMenuPage devTestMenuPage, LauncherHomeChecker launcherHomeChecker, Context context, DCSeslSwitchPreferenceScreen screen) {
        this.mode = 1;
        this.context = context;
        this.screen = screen;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        String summary;
        switch (this.mode) {
            case 0: {
                // The new value must be a Boolean; any other type fails the cast in every branch.
                boolean enabled = ((Boolean) obj).booleanValue();
                LauncherHomeChecker launcherHomeChecker = new LauncherHomeChecker(this.context);
                // updateAppIconStatus is called without the new value, which only chooses the
                // summary text.
                launcherHomeChecker.updateAppIconStatus();
                summary = this.context.getString(enabled ? R.string.settings_title_test_appicon_setting_summary_on : R.string.settings_title_test_appicon_setting_summary_off);
                this.screen.H(summary);
                return true;
            }
            case 1: {
                boolean enabled = ((Boolean) obj).booleanValue();
                // apply writes asynchronously, so the summary changes before the value is on disk.
                this.context.getSharedPreferences("AutomationTest", Context.MODE_PRIVATE).edit().putBoolean("show_appicon_controller", enabled).apply();
                summary = this.context.getString(enabled ? R.string.settings_title_test_appicon_control_summary_on : R.string.settings_title_test_appicon_control_summary_off);
                this.screen.H(summary);
                return true;
            }
            case 2: {
                boolean enabled = ((Boolean) obj).booleanValue();
                // Modes 2 and 3 share the GalaxyStore file but write different keys.
                this.context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).edit().putBoolean("check_everytime", enabled).apply();
                if (enabled) {
                    summary = "Everytime";
                } else {
                    summary = "Once a day";
                }
                this.screen.H(summary);
                return true;
            }
            case 3: {
                boolean enabled = ((Boolean) obj).booleanValue();
                this.context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).edit().putBoolean("check_qa_server", enabled).apply();
                if (enabled) {
                    summary = "QA Server";
                } else {
                    summary = "PROD(Market) Server";
                }
                this.screen.H(summary);
                return true;
            }
            default: {
                // true becomes 1 and false becomes 0, since the setting stores an int.
                int active = ((Boolean) obj).booleanValue() ? 1 : 0;
                try {
                    // The platform can refuse a write to Settings.Global; the error is logged and
                    // the branch carries on.
                    Settings.Global.putInt(this.context.getContentResolver(), "active_ut_mode_for_test", active);
                } catch (Exception e) {
                    a_2.r(e, new StringBuilder("putSettingIntValue error: "), "DC.UTGuardianUtils");
                }
                // The summary follows the switch even when the write failed, so it can differ from
                // the stored setting.
                summary = active != 0 ? "Activated" : "Deactivated";
                this.screen.H(summary);
                return true;
            }
        }
    }
}
