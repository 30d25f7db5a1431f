package com.samsung.android.sm.common.dialog;

/** Hears the confirming button of a dialog. */
public interface DialogConfirmListener extends ConfirmListener {
    @Override
    void onConfirm();
}
