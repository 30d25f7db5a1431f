package app.testmenu;

import android.content.Context;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.o_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

import app.analytics.util.AppIconManager;

/**
 * One listener serves several test switches; type picks which setting a change writes. Types 0 to
 * 3 have their own case, and type 4 or any other value takes the default branch.
 */
public final class TestSwitchChangeListener implements o_2 {
    public final int type;
    public final Context context;
    public final DCSeslSwitchPreferenceScreen preference;

    /**
     * Fixed at type 4, so changes go to the default branch and write the Settings.Global value.
     */
    public TestSwitchChangeListener(Context context, DCSeslSwitchPreferenceScreen preference) {
        this.type = 4;
        this.context = context;
        this.preference = preference;
    }

    /**
     * The caller's i is used as the type unchanged, and category is not kept.
     */
    public TestSwitchChangeListener(TestMenuCategory category, Context context, DCSeslSwitchPreferenceScreen preference, int i) {
        this.type = i;
        this.context = context;
        this.preference = preference;
    }

    /**
     * Fixed at type 1. Neither category nor appIconManager is kept.
     */
    public TestSwitchChangeListener(TestMenuCategory category, AppIconManager appIconManager, Context context, DCSeslSwitchPreferenceScreen preference) {
        this.type = 1;
        this.context = context;
        this.preference = preference;
    }

    @Override
    public final boolean d(Preference preference, Object obj) {
        switch (this.type) {
            default:
                Context context = this.context;
                // obj is cast to Boolean without a check, so null or another type throws before
                // anything is written. The value is stored as 1 or 0 because Settings.Global holds
                // ints.
                int booleanValue = ((Boolean) obj).booleanValue() ? 1 : 0;
                try {
                    Settings.Global.putInt(context.getContentResolver(), "active_ut_mode_for_test", booleanValue);
                } catch (Exception e) {
                    // A failed write is only logged. The label below is still updated, so it can
                    // show a state the setting does not hold.
                    com.samsung.android.rubin.sdk.module.fence.a_2.s(e, new StringBuilder("putSettingIntValue error: "), "DC.UTGuardianUtils");
                }
                String str = "Activated";
                if (booleanValue == 0) {
                    str = "Deactivated";
                }
                this.preference.H(str);
                break;
            case 0:
                Context context2 = this.context;
                Boolean bool = (Boolean) obj;
                boolean booleanValue2 = bool.booleanValue();
                // Only the label depends on the switch value. updateAppIconStatus gets no
                // argument.
                new AppIconManager(context2).updateAppIconStatus();
                int i;
                if (booleanValue2) {
                    i = R.string.settings_title_test_appicon_setting_summary_on;
                } else {
                    i = R.string.settings_title_test_appicon_setting_summary_off;
                }
                this.preference.H(context2.getString(i));
                break;
            case 1:
                Boolean bool2 = (Boolean) obj;
                boolean booleanValue3 = bool2.booleanValue();
                Context context3 = this.context;
                // The boxed bool2 is passed, so a null obj would already have thrown on the line
                // above.
                context3.getSharedPreferences("AutomationTest", Context.MODE_PRIVATE).edit().putBoolean("show_appicon_controller", bool2).apply();
                int i2;
                if (booleanValue3) {
                    i2 = R.string.settings_title_test_appicon_control_summary_on;
                } else {
                    i2 = R.string.settings_title_test_appicon_control_summary_off;
                }
                this.preference.H(context3.getString(i2));
                break;
            case 2:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                // Cases 2 and 3 share the "GlanceHelper" file under different keys, so they must
                // not reuse a key.
                this.context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).edit().putBoolean("check_everytime", booleanValue4).apply();
                String str2 = "Once a day";
                if (booleanValue4) {
                    str2 = "Everytime";
                }
                this.preference.H(str2);
                break;
            case 3:
                Boolean bool3 = (Boolean) obj;
                boolean booleanValue5 = bool3.booleanValue();
                this.context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).edit().putBoolean("check_qa_server", bool3).apply();
                String str3 = "PROD(Market) Server";
                if (booleanValue5) {
                    str3 = "QA Server";
                }
                this.preference.H(str3);
                break;
        }
        return true;
    }
}
