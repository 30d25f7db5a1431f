package app.battery.protection;

import android.view.View;

public final class JalviBexSelectViewClickListener implements View.OnClickListener {
    // 0: basic item, 1: maximum item, otherwise: adaptive switch
    public final int mode;
    public final JalviBexSelectDialog owner;

    public JalviBexSelectViewClickListener(JalviBexSelectDialog jalviBexSelectDialog, int i) {
        this.mode = i;
        this.owner = jalviBexSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.mode;
        JalviBexSelectDialog jalviBexSelectDialog = this.owner;
        switch (i2) {
            case 0:
                // The mode follows the adaptive flag: 4 when it is on, 3 when off.
                jalviBexSelectDialog.protectionMode = jalviBexSelectDialog.adaptiveEnabled ? 4 : 3;
                jalviBexSelectDialog.applyAdaptiveState();
                return;
            case 1:
                jalviBexSelectDialog.applyMaximumState();
                return;
            default:
                // performClick toggles the switch before its state is read. Enabling adaptive
                // while Velmelin is off may dismiss the dialog instead.
                jalviBexSelectDialog.adaptiveSwitch.switchWidget.performClick();
                jalviBexSelectDialog.setAdaptiveEnabled(jalviBexSelectDialog.adaptiveSwitch.isSwitchChecked());
                return;
        }
    }
}
