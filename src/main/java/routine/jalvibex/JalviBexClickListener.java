/*
 * Click handler shared by five controls of RoutineJalviBexFragment; the kind fixed at construction
 * selects what a click changes. Each branch writes the fragment's jalviBexOn or thresholdState[0]
 * and then calls updateViews. The views are therefore redrawn from that state, not from the
 * clicked widget.
 */
package routine.jalvibex;

import android.view.View;

public final class JalviBexClickListener implements View.OnClickListener {
    public final int kind;
    public final RoutineJalviBexFragment fragment;

    public JalviBexClickListener(RoutineJalviBexFragment routineJalviBexFragment, int i) {
        this.kind = i;
        this.fragment = routineJalviBexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // onCreateView wires kinds 0 and 1 to the on and off radios.
            case 0:
                RoutineJalviBexFragment routineJalviBexFragment = this.fragment;
                routineJalviBexFragment.jalviBexOn = true;
                routineJalviBexFragment.updateViews();
                return;
            case 1:
                RoutineJalviBexFragment routineJalviBexFragment2 = this.fragment;
                routineJalviBexFragment2.jalviBexOn = false;
                routineJalviBexFragment2.updateViews();
                return;
            case 2:
                RoutineJalviBexFragment routineJalviBexFragment3 = this.fragment;
                int[] state = routineJalviBexFragment3.thresholdState;
                // Choosing basic protection keeps the adaptive switch's current position: checked
                // gives mode 4 and unchecked gives 3.
                state[0] = routineJalviBexFragment3.adaptiveProtectionSwitch.isSwitchChecked() ? 4 : 3;
                routineJalviBexFragment3.updateViews();
                return;
            case 3:
                RoutineJalviBexFragment routineJalviBexFragment4 = this.fragment;
                // Mode 1 selects maximum protection and leaves the threshold in thresholdState[1]
                // unchanged.
                routineJalviBexFragment4.thresholdState[0] = 1;
                routineJalviBexFragment4.updateViews();
                return;
            default:
                RoutineJalviBexFragment routineJalviBexFragment5 = this.fragment;
                // This click comes from the adaptive switch row, so it toggles the switch widget
                // first and isSwitchChecked below reads the new position. For example, a switch
                // that was unchecked before the click yields mode 4.
                routineJalviBexFragment5.adaptiveProtectionSwitch.switchWidget.performClick();
                int[] state2 = routineJalviBexFragment5.thresholdState;
                state2[0] = routineJalviBexFragment5.adaptiveProtectionSwitch.isSwitchChecked() ? 4 : 3;
                routineJalviBexFragment5.updateViews();
                return;
        }
    }
}
