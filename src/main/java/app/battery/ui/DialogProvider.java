/*
 * Lets callers get a dialog without knowing which factory builds it.
 */
package app.battery.ui;

import androidx.appcompat.app.AlertDialog;

public interface DialogProvider {
    AlertDialog createDialog();
}
