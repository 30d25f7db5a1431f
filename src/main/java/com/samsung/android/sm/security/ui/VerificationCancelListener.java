package com.samsung.android.sm.security.ui;

import android.content.DialogInterface;

import com.samsung.android.util.SemLog;

/**
 * Cancel of the install verification dialog (back press or a touch outside): it counts as a
 * rejection, like DoNotInstallClickListener, but sends no button event.
 */
public final class VerificationCancelListener implements DialogInterface.OnCancelListener {
    public final AppVerificationDialog host;

    public VerificationCancelListener(AppVerificationDialog dialog) {
        this.host = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SemLog.d("AppVerificationDialog", "AppVerificationDialog.onCancel - select Negative other than negative button");
        this.host.updateVerificationStatus("VERIFICATION_REJECT");
    }
}
