package com.samsung.android.sm.ui.battery;

import android.app.Fragment;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.samsung.android.lool.R;

/** The battery's advanced setting: the fast charging switch (system setting "adaptive_fast_charging", 1 when on). */
public class BatteryAdvancedSettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Switch fastChargingSwitch = new Switch(getActivity());
        fastChargingSwitch.setText(R.string.fast_charging);
        fastChargingSwitch.setChecked(Settings.System.getInt(getActivity().getContentResolver(), "adaptive_fast_charging", 0) == 1);
        fastChargingSwitch.setOnCheckedChangeListener((button, isChecked) ->
                Settings.System.putInt(getActivity().getContentResolver(), "adaptive_fast_charging", isChecked ? 1 : 0));
        return fastChargingSwitch;
    }
}
