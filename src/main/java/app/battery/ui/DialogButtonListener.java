/*
 * Button listener used by both ProtectBatteryDialogHelper and ProtectBatteryDialogFactory;
 * whichever created it is the one it acts on. Index 0 dismisses that object's dialog, and any
 * other index calls its toggleProtectBattery.
 */
package app.battery.ui;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ProtectBatteryDialogHelper owner;
    /** The dialog factory's buttons use this listener too; then it acts on the factory. */
    public final ProtectBatteryDialogFactory factory;
    /**
     * 0 is used for the cancel button; every other value is treated as confirm.
     */
    public final int which;

    public DialogButtonListener(ProtectBatteryDialogHelper host, int i) {
        this.which = i;
        this.owner = host;
        this.factory = null;
    }

    public DialogButtonListener(ProtectBatteryDialogFactory factory, int i) {
        this.which = i;
        this.owner = null;
        this.factory = factory;
    }

    @Override
    public final void onClick(DialogInterface dialog, int p1) {
        int which = this.which;
        ProtectBatteryDialogFactory factory = this.factory;
        // Each constructor sets exactly one of factory and owner, so only one branch ever runs.
        if (factory != null) {
            if (which == 0) {
                factory.dialog.dismiss();
            } else {
                ProtectBatteryDialogFactory.toggleProtectBattery(factory);
            }
            return;
        }
        ProtectBatteryDialogHelper owner = this.owner;
        switch (which) {
            case 0:
                owner.dialog.dismiss();
                break;
            default:
                ProtectBatteryDialogHelper.toggleProtectBattery(owner);
                break;
        }
    }
}
