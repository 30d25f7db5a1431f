package priridex;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PickerKeyListener implements DialogInterface.OnKeyListener {
    public final PririDexDialogFragment fragment;

    public PickerKeyListener(PririDexDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PririDexDialogFragment fragment = this.fragment;
        // Back is routed to the negative action and consumed. Other keys keep default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        fragment.onNegativeClick();
        return true;
    }
}
