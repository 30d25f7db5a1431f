/*
 * Routes values from one callback type into PowerModeSelectionFragment, with kind fixed at
 * construction choosing the branch: 0 and 1 pass a Long to updateSummary for row 0 or row 1 with
 * that row's description string, and any other kind passes a Boolean to onPowerModeChanged.
 */
package app.powermode5;

import android.content.Context;

import com.samsung.android.lool.R;

import v3.c0_2;

public final class ModeObserver implements c0_2 {
    public final int kind;
    public final Context context;
    public final PowerModeSelectionFragment target;

    public ModeObserver(PowerModeSelectionFragment fragment, Context context, int i) {
        this.kind = i;
        this.target = fragment;
        this.context = context;
    }

    @Override
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                // A value that is not a Long throws ClassCastException at this cast.
                Long l = (Long) obj;
                this.target.updateSummary(0, l, R.string.power_saving_mode_standard_description, this.context);
                return;
            case 1:
                Long l2 = (Long) obj;
                this.target.updateSummary(1, l2, R.string.power_saving_mode_maximum_description, this.context);
                return;
            default:
                PowerModeSelectionFragment.onPowerModeChanged(this.target, this.context, (Boolean) obj);
                return;
        }
    }
}
