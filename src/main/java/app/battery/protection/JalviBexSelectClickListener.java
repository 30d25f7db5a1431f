/*
 * Routes the select dialog's buttons: mode 0 cancels, and any other mode applies the chosen
 * protection through onTurnOn.
 */
package app.battery.protection;

import android.content.DialogInterface;

public final class JalviBexSelectClickListener implements DialogInterface.OnClickListener {
    // 0: cancel button, otherwise: done button
    public final int mode;
    public final JalviBexSelectDialog owner;

    public JalviBexSelectClickListener(JalviBexSelectDialog jalviBexSelectDialog, int i) {
        this.mode = i;
        this.owner = jalviBexSelectDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        JalviBexSelectDialog jalviBexSelectDialog = this.owner;
        switch (i2) {
            case 0:
                jalviBexSelectDialog.onCancel(dialogInterface);
                return;
            default:
                // onTurnOn ends with onCancel, so both buttons finish the host activity.
                JalviBexSelectDialog.onTurnOn(jalviBexSelectDialog);
                return;
        }
    }
}
