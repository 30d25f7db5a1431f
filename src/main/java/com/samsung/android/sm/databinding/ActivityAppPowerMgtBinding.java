package com.samsung.android.sm.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.view.SwitchBar;

import databinding.ViewDataBinding;

/**
 * The binding of activity_app_power_management: the app bar, the "put unused apps to sleep"
 * switch bar, the sleep period slider with its labels, and the local policy switch.
 */
public class ActivityAppPowerMgtBinding extends ViewDataBinding {
    public final View appBar;
    public final SwitchBar switchBar;
    public final RoundedCornerLinearLayout roundedLayout;
    public final View periodLayout;
    public final PeriodSeekBarBinding periodSeekBarLayout;
    public final View chinaPolicyLayout;
    public final Switch chinaPolicySwitch;

    public ActivityAppPowerMgtBinding(View root) {
        super(0, root, null);
        appBar = root.findViewById(R.id.app_bar);
        switchBar = root.findViewById(R.id.switch_bar);
        roundedLayout = root.findViewById(R.id.rounded_layout);
        periodLayout = root.findViewById(R.id.period_layout);
        periodSeekBarLayout = new PeriodSeekBarBinding(periodLayout);
        chinaPolicyLayout = root.findViewById(R.id.china_policy_layout);
        chinaPolicySwitch = root.findViewById(R.id.china_policy_switch);
    }

    /** The period slider: its floating label over the current step, the end labels and the bar. */
    public static class PeriodSeekBarBinding {
        public final TextView floatingText;
        public final TextView startText;
        public final TextView endText;
        public final SeekBar seekBar;

        PeriodSeekBarBinding(View view) {
            floatingText = view.findViewById(R.id.floating_text);
            startText = view.findViewById(R.id.start_text);
            endText = view.findViewById(R.id.end_text);
            seekBar = view.findViewById(R.id.seek_bar);
        }
    }
}
