/*
 * Button handler for ThreatAppUninstallDialog: mode 0 is the uninstall button and any other mode
 * is the cancel button. Both forward the click, with its button id, to the dialog's clickListener
 * when one is set, then log the matching analytics event and dismiss the dialog.
 */
package com.samsung.android.sm.security.ui;

import android.content.DialogInterface;

import analytics.SALogger;
import com.samsung.android.lool.R;

public final class ThreatUninstallClickListener implements DialogInterface.OnClickListener {
    public final ThreatAppUninstallDialog dialog;
    public final int mode;

    public ThreatUninstallClickListener(ThreatAppUninstallDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        switch (mode) {
            case 0:
                DialogInterface.OnClickListener listener = dialog.clickListener;
                if (listener != null) {
                    listener.onClick(dialogInterface, id);
                }
                SALogger.sendSimpleEvent(dialog.screenId, dialog.getString(R.string.eventID_MalwareUninstallPopup_Uninstall));
                break;
            default:
                listener = dialog.clickListener;
                if (listener != null) {
                    listener.onClick(dialogInterface, id);
                }
                SALogger.sendSimpleEvent(dialog.screenId, dialog.getString(R.string.eventID_MalwareUninstallPopup_Cancel));
                break;
        }

        // Dismissal happens in every mode, after the forward and the log.
        dialog.dismiss();
    }
}
