package fastwireless;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.lool.R;

/**
 * The fast wireless charging setting: one switch that shows and writes the system setting
 * "wireless_fast_charging" (on unless set to 0).
 */
public class FastWirelessChargingFragment extends PreferenceFragmentCompat {
    public Context context;
    public Context appContext;
    public String screenId;
    public SwitchPreferenceCompat fastWirelessChargingPref;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.screenId = context.getString(R.string.screenID_BatteryChargingMenu);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        SwitchPreferenceCompat preference = new SwitchPreferenceCompat(screen.getContext());
        preference.setKey("fast_wireless_charging");
        preference.setTitle(R.string.fast_wireless_charging);
        preference.setChecked(Settings.System.getInt(context.getContentResolver(), "wireless_fast_charging", 1) == 1);
        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference changed, Object newValue) {
                Settings.System.putInt(appContext.getContentResolver(), "wireless_fast_charging", Boolean.TRUE.equals(newValue) ? 1 : 0);
                return true;
            }
        });
        screen.addPreference(preference);
        this.fastWirelessChargingPref = preference;
        setPreferenceScreen(screen);
    }
}
