package app.widget.settings;

import android.view.View;

/**
 * Clicks of the classic widget settings rows. Kind 1 is a background color row; kind 0 is the
 * night-mode row, which flips its switch.
 */
public final class RadioClickListener implements View.OnClickListener {
    private final WidgetSettingsBaseActivity activity;
    private final int kind;

    public RadioClickListener(WidgetSettingsBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            WidgetSettingsBaseActivity.handleRadioClick(activity, view);
        } else {
            activity.matchNightModeSwitch.setChecked(!activity.matchNightModeSwitch.isChecked());
        }
    }
}
