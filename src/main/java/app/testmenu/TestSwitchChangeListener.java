/*
 * Reacts to the switches of several test-menu entries. The type chosen by the constructor picks
 * where a new switch value goes and which text the stored preference gets through H. Types 1, 2
 * and 3 store the value in the "AutomationTest" or "GalaxyStore" SharedPreferences. Type 0
 * refreshes the app icon through AppIconManager, and type 4 or any other value writes
 * Settings.Global. d returns true in every branch, even when the write fails.
 */
package app.testmenu;

import android.content.Context;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.o_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

import app.analytics.util.AppIconManager;

public final class TestSwitchChangeListener implements o_2 {
    public final int type;
    public final Context context;
    public final DCSeslSwitchPreferenceScreen preference;

    public TestSwitchChangeListener(Context context, DCSeslSwitchPreferenceScreen preference) {
        // Type 4 is not a case of the switch in d, so this constructor always takes the default
        // Settings.Global branch.
        this.type = 4;
        this.context = context;
        this.preference = preference;
    }

    /**
     * The caller's type is used unchanged, and category is not kept.
     */
    public TestSwitchChangeListener(TestMenuCategory category, Context context, DCSeslSwitchPreferenceScreen preference, int type) {
        this.type = type;
        this.context = context;
        this.preference = preference;
    }

    public TestSwitchChangeListener(TestMenuCategory category, AppIconManager appIconManager, Context context, DCSeslSwitchPreferenceScreen preference) {
        // Fixed to type 1, and the category and AppIconManager arguments are not stored.
        this.type = 1;
        this.context = context;
        this.preference = preference;
    }

    @Override
    public final boolean d(Preference preference, Object newValue) {
        switch (this.type) {
            default:
                Context context = this.context;
                // newValue is cast to Boolean without a check, so null or another type throws
                // before anything is written. The value is stored as 1 or 0 because Settings.Global
                // holds ints.
                int activeValue = ((Boolean) newValue).booleanValue() ? 1 : 0;
                try {
                    Settings.Global.putInt(context.getContentResolver(), "active_ut_mode_for_test", activeValue);
                } catch (Exception e) {
                    // A failed write, such as the SecurityException Settings.Global raises without
                    // WRITE_SECURE_SETTINGS, is only logged, and the text below still follows the
                    // requested value.
                    com.samsung.android.rubin.sdk.module.fence.a_2.s(e, new StringBuilder("putSettingIntValue error: "), "DC.UTGuardianUtils");
                }
                String activeSummary = "Activated";
                if (activeValue == 0) {
                    activeSummary = "Deactivated";
                }
                this.preference.H(activeSummary);
                break;
            case 0:
                Context context2 = this.context;
                Boolean iconSwitch = (Boolean) newValue;
                boolean iconShown = iconSwitch.booleanValue();
                // The new value is not passed to updateAppIconStatus and only selects the text,
                // and a new AppIconManager is made on every change.
                new AppIconManager(context2).updateAppIconStatus();
                int iconSummaryRes;
                if (iconShown) {
                    iconSummaryRes = R.string.settings_title_test_appicon_setting_summary_on;
                } else {
                    iconSummaryRes = R.string.settings_title_test_appicon_setting_summary_off;
                }
                this.preference.H(context2.getString(iconSummaryRes));
                break;
            case 1:
                Boolean showController = (Boolean) newValue;
                boolean controllerShown = showController.booleanValue();
                Context context3 = this.context;
                // The boxed showController is passed, so a null newValue would already have thrown
                // on the line above.
                context3.getSharedPreferences("AutomationTest", Context.MODE_PRIVATE).edit().putBoolean("show_appicon_controller", showController).apply();
                int controlSummaryRes;
                if (controllerShown) {
                    controlSummaryRes = R.string.settings_title_test_appicon_control_summary_on;
                } else {
                    controlSummaryRes = R.string.settings_title_test_appicon_control_summary_off;
                }
                this.preference.H(context3.getString(controlSummaryRes));
                break;
            case 2:
                boolean checkEverytime = ((Boolean) newValue).booleanValue();
                // Types 2 and 3 share the "GalaxyStore" file and differ only in key:
                // check_everytime here and check_qa_server below.
                this.context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).edit().putBoolean("check_everytime", checkEverytime).apply();
                String checkSummary = "Once a day";
                if (checkEverytime) {
                    checkSummary = "Everytime";
                }
                this.preference.H(checkSummary);
                break;
            case 3:
                Boolean useQaServer = (Boolean) newValue;
                boolean qaServerOn = useQaServer.booleanValue();
                this.context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).edit().putBoolean("check_qa_server", useQaServer).apply();
                String serverSummary = "PROD(Market) Server";
                if (qaServerOn) {
                    serverSummary = "QA Server";
                }
                this.preference.H(serverSummary);
                break;
        }
        return true;
    }
}
