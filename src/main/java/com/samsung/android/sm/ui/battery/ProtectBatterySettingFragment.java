package com.samsung.android.sm.ui.battery;

import android.app.Fragment;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.samsung.android.lool.R;

import protection.pattern.BatteryFeatureUtil;

/** The protect battery switch: the system setting "protect_battery", 1 when on. */
public class ProtectBatterySettingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Switch protectSwitch = new Switch(getActivity());
        protectSwitch.setText(R.string.protect_battery);
        protectSwitch.setChecked(Settings.System.getInt(getActivity().getContentResolver(), BatteryFeatureUtil.KEY_PROTECT_BATTERY, 0) == 1);
        protectSwitch.setOnCheckedChangeListener((button, isChecked) ->
                Settings.System.putInt(getActivity().getContentResolver(), BatteryFeatureUtil.KEY_PROTECT_BATTERY, isChecked ? 1 : 0));
        return protectSwitch;
    }
}
