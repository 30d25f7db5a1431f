package basedialog;

import android.content.Context;
import android.os.PowerManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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

    /** Restarts the device, so a setting that applies at boot takes effect; nothing without a context. */
    public void reboot() {
        Context context = ((Fragment) this.fragment).getContext();
        if (context == null) {
            return;
        }
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        if (powerManager != null) {
            powerManager.reboot(null);
        }
    }
}
