/*
 * Builds and drives a routine editor screen for battery protection. The screen has an on/off radio
 * pair, a basic/maximum protection pair, an optional adaptive switch and a maximum-threshold
 * slider. onAttach must run before onCreateView, because the view code reads context. onCreateView
 * binds the views, installs click listeners of kinds 0 to 4 and the slider listener, seeds the
 * summaries and renders once through updateViews. Later clicks change jalviBexOn or thresholdState
 * and call updateViews again.
 */
package routine.jalvibex;

import app.battery.JalviBexHelper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.fragment.app.k0_2;

import protection.pattern.BatteryFeatureUtil;

import app.feature.StatusSource;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ui.MaximumThresholdSeekbar;
import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.DcSwitchView;

import java.util.List;

import app.util3.MiscUtils;

/**
 * Routine editor for battery protection. The state lives in jalviBexOn and
 * thresholdState. Listeners change that state and then call updateViews to render it.
 */
public class RoutineJalviBexFragment extends k0_2 {
    public LinearLayout adaptiveProtectionContainer;
    public DcSwitchView adaptiveProtectionSwitch;
    public TextView adaptiveSwitchCaption;
    /**
     * Gates the enabled and clickable state of every protection control below the on/off radios.
     */
    public boolean jalviBexOn;
    /**
     * Set in onAttach; used for strings and JalviBexHelper calls.
     */
    public Context context;
    public LinearLayout maximumThresholdContainer;
    public MaximumThresholdSeekbar maximumThresholdSeekBar;
    public SeslLinearLayoutCompat onOffContainer;
    public SelectableItemView radioOff;
    public SelectableItemView radioOn;
    public View rootView;
    public SeslLinearLayoutCompat toggleThresholdContainer;
    public SelectableItemView toggleThresholdOff;
    public SelectableItemView toggleThresholdOn;
    // [0]: selected protection mode, [1]: maximum charge threshold
    public final int[] thresholdState = new int[2];
    /**
     * One instance serves the slider; it writes thresholdState[1] and the maximum summary
     * directly, without calling updateViews.
     */
    public final ThresholdSeekBarListener seekBarListener = new ThresholdSeekBarListener(this);

    /**
     * Shows basic protection as selected, with adaptiveOn as the adaptive switch state. The
     * adaptive row is shown and set only when protection is enabled. Hides the slider and restores
     * the generic maximum summary where levels are supported.
     */
    public final void showAdaptiveState(boolean adaptiveOn) {
        this.toggleThresholdOff.setChecked(true);
        // When protection is not enabled the container keeps whatever visibility it had and the
        // switch is left alone, so adaptiveOn has no effect.
        if (JalviBexHelper.isProtectionEnabled(this.context)) {
            this.adaptiveProtectionContainer.setVisibility(View.VISIBLE);
            this.adaptiveProtectionSwitch.setSwitchChecked(adaptiveOn);
        }
        this.toggleThresholdOn.setChecked(false);
        this.maximumThresholdContainer.setVisibility(View.GONE);
        // Without level support the maximum summary keeps its previous text, such as the
        // fixed-threshold text set in onCreateView.
        if (JalviBexHelper.isLevelSupported()) {
            this.toggleThresholdOn.setSummary(this.context.getString(R.string.battery_protection_maximum_off_description_with_custom_threshold));
        }
    }

    /**
     * Renders the fragment state onto the views. First, jalviBexOn enables or disables every
     * protection control. Then thresholdState[0] picks the selection: 1 and 2 mean maximum
     * protection, and 3 and 4 mean basic protection with the adaptive switch off or on. Any other
     * value, such as the initial 0, leaves the selection views untouched.
     */
    public final void updateViews() {
        this.radioOn.setChecked(this.jalviBexOn);
        this.radioOff.setChecked(!this.jalviBexOn);
        this.toggleThresholdOff.setEnabled(this.jalviBexOn);
        this.toggleThresholdOff.setClickable(this.jalviBexOn);
        this.adaptiveProtectionSwitch.setEnabled(this.jalviBexOn);
        this.adaptiveProtectionSwitch.setClickable(this.jalviBexOn);
        this.toggleThresholdOn.setEnabled(this.jalviBexOn);
        this.toggleThresholdOn.setClickable(this.jalviBexOn);
        // The slider is only disabled here; the mode below decides whether it is visible.
        this.maximumThresholdSeekBar.setEnabled(this.jalviBexOn);
        int thresholdMode = this.thresholdState[0];
        if (thresholdMode == 1 || thresholdMode == 2) {
            this.toggleThresholdOff.setChecked(false);
            this.adaptiveProtectionContainer.setVisibility(View.GONE);
            this.toggleThresholdOn.setChecked(true);
            // With level support the summary shows the chosen threshold and the slider appears.
            // For example, thresholdState[1] = 85 fills the maximum description with 85. Without
            // level support the slider stays hidden.
            if (JalviBexHelper.isLevelSupported()) {
                this.toggleThresholdOn.setSummary(this.context.getString(R.string.battery_protection_maximum_description, Integer.valueOf(this.thresholdState[1])));
                this.maximumThresholdContainer.setVisibility(View.VISIBLE);
                return;
            } else {
                this.maximumThresholdContainer.setVisibility(View.GONE);
                return;
            }
        }
        switch (thresholdMode) {
            case 3:
                showAdaptiveState(false);
                return;
            case 4:
                showAdaptiveState(true);
                return;
            default:
                return;
        }
    }

    /**
     * Keeps the attaching context; onCreateView inflates from it rather than from the inflater it
     * is given.
     */
    @Override // androidx.fragment.app.k0_2
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override // androidx.fragment.app.k0_2
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the caller adds the returned view to the container.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.fragment_routine_battery_protection, viewGroup, false);
        this.rootView = inflate;
        // The adaptive divider is shown in every case, even when the adaptive container is hidden
        // below.
        inflate.findViewById(R.id.adaptive_protection_divider).setVisibility(View.VISIBLE);
        this.onOffContainer = (SeslLinearLayoutCompat) this.rootView.findViewById(R.id.on_off_container);
        this.radioOn = (SelectableItemView) this.rootView.findViewById(R.id.radio_on);
        this.radioOff = (SelectableItemView) this.rootView.findViewById(R.id.radio_off);
        this.radioOn.setOnClickListener(new JalviBexClickListener(this, 0));
        this.radioOff.setOnClickListener(new JalviBexClickListener(this, 1));
        this.toggleThresholdContainer = (SeslLinearLayoutCompat) this.rootView.findViewById(R.id.battery_protection_list_container);
        this.toggleThresholdOff = (SelectableItemView) this.rootView.findViewById(R.id.basic_protection);
        this.adaptiveProtectionSwitch = (DcSwitchView) this.rootView.findViewById(R.id.adaptive_protection_switch);
        this.adaptiveSwitchCaption = (TextView) this.rootView.findViewById(R.id.adaptive_protection_caption);
        this.toggleThresholdOn = (SelectableItemView) this.rootView.findViewById(R.id.maximum_protection);
        this.adaptiveProtectionContainer = (LinearLayout) this.rootView.findViewById(R.id.adaptive_protection_container);
        this.maximumThresholdContainer = (LinearLayout) this.rootView.findViewById(R.id.maximum_threshold_container);
        this.maximumThresholdSeekBar = (MaximumThresholdSeekbar) this.rootView.findViewById(R.id.maximum_threshold_seekbar);
        // Kind 2 selects basic protection and kind 3 selects maximum protection.
        this.toggleThresholdOff.setOnClickListener(new JalviBexClickListener(this, 2));
        this.toggleThresholdOn.setOnClickListener(new JalviBexClickListener(this, 3));
        // The adaptive row and its kind-4 click handler are installed only when protection is
        // enabled; otherwise the row is hidden and has no handler.
        if (JalviBexHelper.isProtectionEnabled(this.context)) {
            this.adaptiveProtectionContainer.setVisibility(View.VISIBLE);
            this.adaptiveProtectionSwitch.setSwitchBarVisible(true);
            this.adaptiveProtectionSwitch.setOnClickListener(new JalviBexClickListener(this, 4));
        } else {
            this.adaptiveProtectionContainer.setVisibility(View.GONE);
        }
        int level;
        // Mode 2 starts the slider at step 0. Any other mode converts thresholdState[1] to a step
        // with thresholdToStep, but only when the created policy is also a StatusSource; otherwise
        // the step is 0.
        if (this.thresholdState[0] != 2) {
            BatteryFeatureUtil policy = JalviBexHelper.instance.createPolicy();
            level = policy instanceof StatusSource ? policy.thresholdToStep(this.thresholdState[1]) : 0;
        } else {
            level = 0;
        }
        // The listener is attached only after setProgress, so this initial position does not
        // overwrite thresholdState[1].
        this.maximumThresholdSeekBar.setProgress(level);
        this.maximumThresholdSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        JalviBexHelper.updateTickLabels(this.context, this.rootView);
        this.radioOn.setSummary("");
        this.radioOff.setSummary("");
        // The device maximum fills the adaptive caption, next to the fixed 100. When levels are
        // not supported it also fills the maximum summary.
        int maxThreshold = JalviBexHelper.getMaxThreshold();
        this.adaptiveProtectionSwitch.setTitleText(this.context.getString(R.string.battery_protection_adaptive_switch));
        this.adaptiveProtectionSwitch.setSubTitleVisibility(false);
        this.adaptiveSwitchCaption.setText(this.context.getString(R.string.battery_protection_adaptive_switch_description, Integer.valueOf(maxThreshold), 100));
        this.toggleThresholdOff.setSummary(this.context.getString(R.string.battery_protection_basic_description, JalviBexHelper.getRechargeLevel(this.context)));
        // With level support the maximum summary stays generic until updateViews renders a maximum
        // mode and writes the chosen threshold.
        if (JalviBexHelper.isLevelSupported()) {
            this.toggleThresholdOn.setSummary(this.context.getString(R.string.battery_protection_maximum_off_description_with_custom_threshold));
        } else {
            this.toggleThresholdOn.setSummary(this.context.getString(R.string.battery_protection_maximum_description, Integer.valueOf(maxThreshold)));
        }
        // Runs only after every view it touches is bound; while thresholdState[0] is still 0 it
        // applies only the enabled and checked states of the radios.
        updateViews();
        MiscUtils.setAccessibilityItems(this.onOffContainer, List.of(this.radioOn, this.radioOff));
        MiscUtils.setAccessibilityItems(this.toggleThresholdContainer, List.of(this.toggleThresholdOff, this.toggleThresholdOn));
        return this.rootView;
    }

    /**
     * The lifecycle overrides only log; no state is saved or restored.
     */
    @Override // androidx.fragment.app.k0_2
    public final void onStart() {
        super.onStart();
        Log.i("RoutineJalviBexFragment", "onStart");
    }

    @Override // androidx.fragment.app.k0_2
    public final void onStop() {
        super.onStop();
        Log.i("RoutineJalviBexFragment", "onStop");
    }
}
