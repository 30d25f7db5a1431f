/*
 * Negative-button handler for the app verification dialog. It logs the do-not-install analytics
 * event and a debug line, then hands "VERIFICATION_REJECT" to the dialog's
 * updateVerificationStatus.
 */
package com.samsung.android.sm.security.ui;

import android.content.DialogInterface;

import analytics.SALogger;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public final class DoNotInstallClickListener implements DialogInterface.OnClickListener {
    public final AppVerificationDialog host;

    public DoNotInstallClickListener(AppVerificationDialog dialog) {
        this.host = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppVerificationDialog appVerificationDialog = host;
        // The event is sent before the status update, so it is recorded even if the update fails.
        SALogger.sendSimpleEvent(appVerificationDialog.screenId, appVerificationDialog.getString(R.string.eventID_ThreatsAppInstallPopup_DoNotInstall));
        SemLog.d("AppVerificationDialog", "AppVerificationDialog.onClick - select Negative by button");
        appVerificationDialog.updateVerificationStatus("VERIFICATION_REJECT");
    }
}
