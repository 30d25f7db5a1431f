package jalrilor;

import androidx.appcompat.app.AlertDialog;

/**
 * DialogCommand instances are assigned as JalriLorDialogFragment.dialogBuilder to supply its
 * dialog.
 */
public interface DialogProvider {
    AlertDialog createDialog();
}
