/*
 * Forwards a click to one of BatteryNudgeFragment's static handlers, chosen by type: 0 calls
 * onPowerSavingClicked, and any other value calls onChargeNowClicked.
 */
package app.nudge;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final BatteryNudgeFragment fragment;

    public ClickListener(BatteryNudgeFragment batteryNudgeFragment, int i10) {
        this.type = i10;
        this.fragment = batteryNudgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BatteryNudgeFragment batteryNudgeFragment = this.fragment;
        switch (this.type) {
            case 0:
                BatteryNudgeFragment.onPowerSavingClicked(batteryNudgeFragment);
                return;
            default:
                BatteryNudgeFragment.onChargeNowClicked(batteryNudgeFragment);
                return;
        }
    }
}
