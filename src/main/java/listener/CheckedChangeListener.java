package listener;

import android.widget.CompoundButton;

import com.samsung.android.lool.R;
import com.samsung.android.sm.routine.v3.actions.ui.RoutinePowerSavingConfigActivity;

/**
 * Switch listener picked by kind. Kind 0 is the power saving routine dialog's switch: the status
 * text follows it, and the mode choices are dimmed and disabled while it is off.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 0) {
            RoutinePowerSavingConfigActivity activity = (RoutinePowerSavingConfigActivity) target;
            activity.switchStatusText.setText(activity.getString(isChecked ? R.string.on : R.string.off));
            if (activity.getModeRadioGroup() != null) {
                activity.getModeRadioGroup().setAlpha(isChecked ? 1.0f : 0.4f);
            }
            RoutinePowerSavingConfigActivity.setViewTreeEnabled(activity.getModeRadioGroup(), isChecked);
        }
    }
}
