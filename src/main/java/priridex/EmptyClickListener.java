/*
 * Empty click handler; the picker's Cancel button uses it, so the dialog simply closes.
 */
package priridex;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
