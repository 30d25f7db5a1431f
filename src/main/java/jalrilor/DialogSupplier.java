package jalrilor;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the AlertDialog that a JalriLorDialogFragment shows.
 */
public interface DialogSupplier {
    AlertDialog createDialog();
}
