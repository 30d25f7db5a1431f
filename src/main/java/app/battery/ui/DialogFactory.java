/*
 * Lets callers build an AlertDialog without knowing which implementation builds it.
 */
package app.battery.ui;

import androidx.appcompat.app.AlertDialog;

public interface DialogFactory {
    AlertDialog createDialog();
}
