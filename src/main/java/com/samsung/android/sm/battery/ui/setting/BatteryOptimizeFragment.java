package com.samsung.android.sm.battery.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;

import app.battery.BatteryDBUtils;
import base.sm.app.core.battery.util.BatteryStateUtil;
import base.sm.app.core.battery.util.FeatureSwitchUtil;

/**
 * The body of the battery optimize settings screen: what the optimization does. The switch state
 * is the "switch_battery_optimize_settings" row that the optimize service and boot read; turning
 * it on sets the daily optimize alarm, turning it off cancels it.
 */
public class BatteryOptimizeFragment extends Fragment {

    /** The host's switch bar, kept in step with the stored switch. */
    public interface OptimizeSwitchListener {
        void setSwitchChecked(boolean isChecked);
    }

    static final String KEY_SWITCH = "switch_battery_optimize_settings";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView description = new TextView(inflater.getContext());
        description.setText(R.string.battery_optimize_settings_description);
        return description;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof OptimizeSwitchListener) {
            ((OptimizeSwitchListener) getActivity()).setSwitchChecked(FeatureSwitchUtil.isSwitchOn(requireContext(), KEY_SWITCH));
        }
    }

    public void setOptimizeEnabled(boolean enabled) {
        Context context = requireContext();
        if (FeatureSwitchUtil.isSwitchOn(context, KEY_SWITCH) == enabled) {
            return;
        }
        BatteryDBUtils.putValue(context.getContentResolver(), KEY_SWITCH, enabled ? "1" : "0");
        BatteryStateUtil.resetBatteryOptimizeSettingsAlarm(context);
        if (enabled) {
            BatteryStateUtil.registerBatteryOptimizeSettingsAlarm(context);
        }
    }
}
