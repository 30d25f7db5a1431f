package com.samsung.android.sm.common.dialog;

/**
 * Told that the user confirmed a dialog. Hosts written against either name implement it: a
 * confirmation reaches onConfirm through onConfirmed.
 */
public interface ConfirmListener extends ActionCallback {
    default void onConfirm() {
    }

    @Override
    default void onConfirmed() {
        onConfirm();
    }
}
