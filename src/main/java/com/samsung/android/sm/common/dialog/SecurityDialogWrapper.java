package com.samsung.android.sm.common.dialog;

import android.app.Dialog;

/** Holds a shown security dialog so its owner can dismiss it from a button of another dialog. */
public class SecurityDialogWrapper {
    public final Dialog dialog;

    public SecurityDialogWrapper(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
