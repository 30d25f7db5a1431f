/*
 * Button listener whose mode picks the action: 0 does nothing, 1 cancels the dialog, and 2 or any
 * other value dismisses it. The constructor that takes a dialog and a package always sets mode 0.
 */
package com.samsung.android.sm.common.dialog;

import android.content.DialogInterface;

import com.samsung.android.sm.core.data.PkgUid;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogActionListener(GalaxyAppsUpdateDialog dialog, PkgUid uid) {
        mode = 0;
    }

    public DialogActionListener(int mode) {
        this.mode = mode;
    }

    private void ignore(DialogInterface dialogInterface, final int which) {

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, final int which) {
        switch (mode) {
            case 0:
                break;
            case 1:
                // cancel, unlike dismiss, also fires the dialog's cancel listener before closing.
                dialogInterface.cancel();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
        }
    }
}
