/*
 * Button handler that does nothing when clicked, so no setting changes.
 */
package priridex;

import android.content.DialogInterface;

public final class PickerCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
