/*
 * Settings screen for a routine's battery protection action. onCreateView inflates the layout,
 * binds each view, wires JalviBexClickListener modes and the seek listener, sets summaries, then
 * calls refreshState. protectionState is shared with both listeners: index 0 holds the selected
 * mode and index 1 the maximum threshold. Listeners change enabled or protectionState and then
 * call refreshState, which redraws from those fields, so the views must be bound before any
 * listener fires.
 */
package routine.battery.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.fragment.app.Fragment;

import battery.BatteryProtectionSettings;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ui.MaximumThresholdSeekbar;
import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.DcSwitchView;

import app.battery.deterioration.BatteryDeteriorationUtils;

import java.util.List;

import policy.ThresholdPolicy;

import steppolicy.SteppedThresholdPolicy;

public class RoutineJalviBexFragment extends Fragment {
    public MaximumThresholdSeekbar thresholdSeekbar;
    public Context context;
    /**
     * Whether the action is on; drives the two radios and whether the protection options accept
     * input.
     */
    public boolean enabled;
    public SeslLinearLayoutCompat onOffContainer;
    public SelectableItemView radioOn;
    public SelectableItemView radioOff;
    public SeslLinearLayoutCompat jalviBexListContainer;
    public SelectableItemView basicProtection;
    public DcSwitchView adaptiveSwitch;
    public TextView adaptiveCaption;
    public SelectableItemView maximumProtection;
    public LinearLayout adaptiveContainer;
    public LinearLayout maximumContainer;
    public View rootView;
    /**
     * Index 0 is the selected mode and index 1 the maximum threshold; both start at 0, and mode 0
     * falls to refreshState's default, so no option is redrawn.
     */
    public final int[] protectionState = new int[2];
    /**
     * Created once with the fragment and attached to the seek bar in onCreateView.
     */
    public final JalviBexSeekListener seekBarListener = new JalviBexSeekListener(this);

    /**
     * Shows basic protection as selected. It checks that option and reveals the adaptive switch
     * only when the device supports adaptive mode. It also unchecks maximum, hides its threshold
     * row and, in maximum mode, puts back the off summary.
     */
    public final void updateAdaptiveProtection(boolean adaptiveChecked) {
        this.basicProtection.setChecked(true);
        if (BatteryProtectionSettings.isAdaptiveAvailable(this.context)) {
            this.adaptiveContainer.setVisibility(0);
            this.adaptiveSwitch.setSwitchChecked(adaptiveChecked);
        }
        this.maximumProtection.setChecked(false);
        this.maximumContainer.setVisibility(8);
        if (BatteryProtectionSettings.isMaximumMode()) {
            this.maximumProtection.setSummary(this.context.getString(R.string.battery_protection_maximum_off_description_with_custom_threshold));
        }
    }

    /**
     * Redraws from enabled and protectionState without changing either, so it can be called any
     * number of times.
     */
    public final void refreshState() {
        this.radioOn.setChecked(this.enabled);
        this.radioOff.setChecked(!this.enabled);
        // Disabling greys out and blocks clicks on each protection control but leaves their
        // checked state as it is.
        boolean isEnabled = this.enabled;
        this.basicProtection.setEnabled(isEnabled);
        this.basicProtection.setClickable(isEnabled);
        this.adaptiveSwitch.setEnabled(isEnabled);
        this.adaptiveSwitch.setClickable(isEnabled);
        this.maximumProtection.setEnabled(isEnabled);
        this.maximumProtection.setClickable(isEnabled);
        this.thresholdSeekbar.setEnabled(isEnabled);
        int[] state = this.protectionState;
        // 1 and 2 select maximum protection; 3 and 4 select basic protection with adaptive off or on
        switch (state[0]) {
            case 1:
                this.basicProtection.setChecked(false);
                this.adaptiveContainer.setVisibility(8);
                this.maximumProtection.setChecked(true);
                // The threshold row and the numbered summary appear only in maximum mode; for
                // example, state {1, 80} in maximum mode shows the row with 80 in the summary.
                if (BatteryProtectionSettings.isMaximumMode()) {
                    this.maximumProtection.setSummary(this.context.getString(R.string.battery_protection_maximum_description, new Object[]{Integer.valueOf(state[1])}));
                    this.maximumContainer.setVisibility(0);
                    return;
                }
                this.maximumContainer.setVisibility(8);
                return;
            // Draws exactly like mode 1; the two differ only in the seek bar's starting progress
            // in onCreateView.
            case 2:
                this.basicProtection.setChecked(false);
                this.adaptiveContainer.setVisibility(8);
                this.maximumProtection.setChecked(true);
                if (BatteryProtectionSettings.isMaximumMode()) {
                    this.maximumProtection.setSummary(this.context.getString(R.string.battery_protection_maximum_description, new Object[]{Integer.valueOf(state[1])}));
                    this.maximumContainer.setVisibility(0);
                    return;
                }
                this.maximumContainer.setVisibility(8);
                return;
            case 3:
                updateAdaptiveProtection(false);
                return;
            case 4:
                updateAdaptiveProtection(true);
                return;
            // Mode 0, the initial value, leaves the option views untouched.
            default:
                return;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView and both listeners read context, and onAttach runs
        // before onCreateView.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates with the attached context instead of the inflater passed in, and does not
        // attach the view to the container.
        View inflated = LayoutInflater.from(this.context).inflate(R.layout.fragment_routine_battery_protection, viewGroup, false);
        this.rootView = inflated;
        View divider = inflated.findViewById(R.id.adaptive_protection_divider);
        divider.setVisibility(0);
        this.onOffContainer = (SeslLinearLayoutCompat) this.rootView.findViewById(R.id.on_off_container);
        this.radioOn = (SelectableItemView) this.rootView.findViewById(R.id.radio_on);
        this.radioOff = (SelectableItemView) this.rootView.findViewById(R.id.radio_off);
        // These mode numbers must match the cases in JalviBexClickListener: 0 on, 1 off,
        // 2 basic, 3 maximum, and anything else the adaptive switch.
        this.radioOn.setOnClickListener(new JalviBexClickListener(this, 0));
        this.radioOff.setOnClickListener(new JalviBexClickListener(this, 1));
        this.jalviBexListContainer = (SeslLinearLayoutCompat) this.rootView.findViewById(R.id.battery_protection_list_container);
        this.basicProtection = (SelectableItemView) this.rootView.findViewById(R.id.basic_protection);
        this.adaptiveSwitch = (DcSwitchView) this.rootView.findViewById(R.id.adaptive_protection_switch);
        this.adaptiveCaption = (TextView) this.rootView.findViewById(R.id.adaptive_protection_caption);
        this.maximumProtection = (SelectableItemView) this.rootView.findViewById(R.id.maximum_protection);
        this.adaptiveContainer = (LinearLayout) this.rootView.findViewById(R.id.adaptive_protection_container);
        this.maximumContainer = (LinearLayout) this.rootView.findViewById(R.id.maximum_threshold_container);
        this.thresholdSeekbar = (MaximumThresholdSeekbar) this.rootView.findViewById(R.id.maximum_threshold_seekbar);
        // Basic clicks store 3 or 4 from the adaptive switch state, and maximum clicks store 1.
        this.basicProtection.setOnClickListener(new JalviBexClickListener(this, 2));
        this.maximumProtection.setOnClickListener(new JalviBexClickListener(this, 3));
        // Without adaptive support the switch gets no click listener, so mode 4 is never wired.
        if (BatteryProtectionSettings.isAdaptiveAvailable(this.context)) {
            this.adaptiveContainer.setVisibility(0);
            this.adaptiveSwitch.setSwitchBarVisible(true);
            this.adaptiveSwitch.setOnClickListener(new JalviBexClickListener(this, 4));
        } else {
            this.adaptiveContainer.setVisibility(8);
        }
        int progress;
        // Converts the stored threshold to seek bar progress only under a stepped policy; mode 2
        // and any other policy start at 0.
        if (this.protectionState[0] == 2) {
            progress = 0;
        } else {
            int threshold = this.protectionState[1];
            ThresholdPolicy policy = BatteryProtectionSettings.policyProvider.getPolicy();
            if (policy instanceof SteppedThresholdPolicy) {
                progress = ((SteppedThresholdPolicy) policy).toProgress(threshold);
            } else {
                progress = 0;
            }
        }
        // Progress is set before the listener is attached, so this initial value does not rewrite
        // protectionState[1].
        this.thresholdSeekbar.setProgress(progress);
        this.thresholdSeekbar.setOnSeekBarChangeListener(this.seekBarListener);
        BatteryProtectionSettings.adjustViewLayout(this.context, this.rootView);
        this.radioOn.setSummary("");
        this.radioOff.setSummary("");
        // One current threshold feeds both the adaptive caption, as threshold to 100, and the
        // maximum summary outside maximum mode.
        int currentThreshold = BatteryProtectionSettings.getCurrentThreshold();
        this.adaptiveSwitch.setSubTitleVisibility(false);
        Context currentContext = this.context;
        this.adaptiveCaption.setText(currentContext.getString(R.string.battery_protection_adaptive_switch_description, new Object[]{Integer.valueOf(currentThreshold), Integer.valueOf(100)}));
        this.basicProtection.setSummary(currentContext.getString(R.string.battery_protection_basic_description, new Object[]{BatteryProtectionSettings.getBasicThreshold(currentContext)}));
        // In maximum mode the summary reads as maximum off with a custom threshold; refreshState
        // replaces it with the numbered text for modes 1 and 2.
        if (BatteryProtectionSettings.isMaximumMode()) {
            this.maximumProtection.setSummary(this.context.getString(R.string.battery_protection_maximum_off_description_with_custom_threshold));
        } else {
            this.maximumProtection.setSummary(this.context.getString(R.string.battery_protection_maximum_description, new Object[]{Integer.valueOf(currentThreshold)}));
        }
        // Runs after all views are bound and the default summaries set, so the selected mode's
        // drawing overrides those defaults.
        refreshState();
        BatteryDeteriorationUtils.setAccessibilityForViews(this.onOffContainer, List.of(this.radioOn, this.radioOff));
        BatteryDeteriorationUtils.setAccessibilityForViews(this.jalviBexListContainer, List.of(this.basicProtection, this.maximumProtection));
        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.i("RoutineJalviBexFragment", "onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.i("RoutineJalviBexFragment", "onStop");
    }
}
