/*
 * Single click handler for RoutineJalviBexFragment. Its mode picks what to change, either the
 * on/off flag or protectionState[0], and every branch then calls refreshState to redraw.
 */
package routine.battery.ui;

import android.view.View;

public final class JalviBexClickListener implements View.OnClickListener {
    public final int mode;
    public final RoutineJalviBexFragment fragment;

    public JalviBexClickListener(RoutineJalviBexFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RoutineJalviBexFragment fragment = this.fragment;
                fragment.enabled = true;
                fragment.refreshState();
                return;
            case 1:
                RoutineJalviBexFragment fragment2 = this.fragment;
                fragment2.enabled = false;
                fragment2.refreshState();
                return;
            case 2:
                RoutineJalviBexFragment fragment3 = this.fragment;
                // Basic protection stores 4 when the adaptive switch is checked and 3 when not;
                // refreshState maps those to adaptive on and off.
                fragment3.protectionState[0] = fragment3.adaptiveSwitch.isSwitchChecked() ? 4 : 3;
                fragment3.refreshState();
                return;
            case 3:
                RoutineJalviBexFragment fragment4 = this.fragment;
                fragment4.protectionState[0] = 1;
                fragment4.refreshState();
                return;
            default:
                RoutineJalviBexFragment fragment5 = this.fragment;
                // The widget click flips the switch first, so the checked state read next is the
                // new one and the stored mode follows it.
                fragment5.adaptiveSwitch.switchWidget.performClick();
                fragment5.protectionState[0] = fragment5.adaptiveSwitch.isSwitchChecked() ? 4 : 3;
                fragment5.refreshState();
                return;
        }
    }
}
