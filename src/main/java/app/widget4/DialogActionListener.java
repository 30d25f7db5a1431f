/*
 * Click handler for the owner activity's dialog buttons. The action fixed at construction decides
 * the outcome: 0 saves and finishes, and any other value discards the changes.
 */
package app.widget4;

import android.content.DialogInterface;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GlanceSettingsBaseActivity owner;

    public DialogActionListener(GlanceSettingsBaseActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button index in which is ignored; only the constructor's action matters.
        switch (this.action) {
            case 0:
                this.owner.saveAndFinish();
                break;
            default:
                this.owner.discardChanges();
                break;
        }
    }
}
