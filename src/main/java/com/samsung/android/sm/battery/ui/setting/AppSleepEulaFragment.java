package com.samsung.android.sm.battery.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;

import app.battery.BatteryDBUtils;
import lib.sm.app.core.battery.util.SleepAppsChecker;

/**
 * The terms of putting unused apps to sleep: what it does, and the switch that agrees to it
 * (spcm_switch "1") or turns it off ("0"), which the screen reports back on leaving.
 */
public class AppSleepEulaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView description = new TextView(getActivity());
        description.setText(R.string.battery_settings_sleeping_apps_list_description);
        layout.addView(description);
        Switch sleepSwitch = new Switch(getActivity());
        sleepSwitch.setId(R.id.switch_widget);
        sleepSwitch.setText(R.string.battery_settings_putting_apps_to_sleep);
        sleepSwitch.setChecked(new SleepAppsChecker(getActivity()).isEnabled());
        sleepSwitch.setOnCheckedChangeListener((button, isChecked) ->
                BatteryDBUtils.putValue(button.getContext().getContentResolver(), "spcm_switch", isChecked ? "1" : "0"));
        layout.addView(sleepSwitch);
        return layout;
    }
}
