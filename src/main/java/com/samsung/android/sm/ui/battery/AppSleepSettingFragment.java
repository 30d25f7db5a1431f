package com.samsung.android.sm.ui.battery;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.opt.optimization.AppOptimizer;

/** The app sleep monitor switch: on while the optimizer's master switch is not off. */
public class AppSleepSettingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Switch monitorSwitch = new Switch(getActivity());
        monitorSwitch.setText(R.string.battery_app_sleep_monitor);
        monitorSwitch.setChecked(!new AppOptimizer(getActivity(), false).isMasterSwitchOff());
        monitorSwitch.setOnCheckedChangeListener((button, isChecked) ->
                AppVersionPrefs.getInstance(getActivity()).putBoolean("master_switch_off", !isChecked));
        return monitorSwitch;
    }
}
