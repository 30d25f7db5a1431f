/*
 * Invoked by DialogButtonListener after OK on DeepSleepConfirmDialog.
 */
package com.samsung.android.sm.common.dialog;

public interface ActionCallback {
    void onConfirmed();
}
