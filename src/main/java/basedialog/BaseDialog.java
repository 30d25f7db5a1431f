package basedialog;

import androidx.appcompat.app.AlertDialog;

/**
 * Base of the dialogs a dialog fragment shows: each subclass builds its AlertDialog from the
 * fragment it was given.
 */
public abstract class BaseDialog {
    public final int type;
    public final Object fragment;

    public BaseDialog(int type, Object fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    public abstract AlertDialog createDialog();
}
