package com.samsung.android.sm.common.dialog;

/** Hears the cancelling button of a dialog. */
public interface DialogCancelListener {
    void onCancel();
}
