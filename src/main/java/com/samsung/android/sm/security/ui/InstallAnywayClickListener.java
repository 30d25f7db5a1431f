/*
 * Positive-button handler for the app verification dialog and counterpart of
 * DoNotInstallClickListener. It logs the install-anyway event and a debug line, then hands
 * "VERIFICATION_ALLOW" to the dialog's updateVerificationStatus.
 */
package com.samsung.android.sm.security.ui;

import android.content.DialogInterface;

import analytics.SALogger;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public final class InstallAnywayClickListener implements DialogInterface.OnClickListener {
    public final AppVerificationDialog host;

    public InstallAnywayClickListener(AppVerificationDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SALogger.sendSimpleEvent(host.screenId, host.getString(R.string.eventID_ThreatsAppInstallPopup_InstallAnyway));
        SemLog.d("AppVerificationDialog", "AppVerificationDialog.onClick - select positive by button");
        host.updateVerificationStatus("VERIFICATION_ALLOW");
    }
}
