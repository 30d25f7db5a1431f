/*
 * Click handler for DeepSleepConfirmDialog's buttons. Every click logs the screen, event and state
 * name. Mode 0 then notifies the dialog's listener before dismissing, while any other mode only
 * dismisses.
 */
package com.samsung.android.sm.common.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.logging2.SALogger;

public final class DialogButtonListener implements View.OnClickListener {
    public final DeepSleepConfirmDialog dialog;
    public final String screenId;
    public final String eventId;
    public final String stateName;
    public final int mode;

    public DialogButtonListener(DeepSleepConfirmDialog dialog, String screenId, String eventId, String stateName, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.screenId = screenId;
        this.eventId = eventId;
        this.stateName = stateName;
    }

    @Override public final void onClick(View v) {
        switch (mode) {
            case 0:
                SALogger.insertEventLogWithDetail(screenId, eventId, stateName);
                // The listener is null once the dialog has detached, so it is checked first.
                if (dialog.listener != null) {
                    dialog.listener.onConfirmed();
                }
                dialog.dismiss();
                break;
            default:
                final DialogFragment f = dialog;
                SALogger.insertEventLogWithDetail(screenId,eventId,stateName);
                f.dismiss();
                break;
        }
    }
}
