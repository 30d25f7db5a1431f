package com.samsung.android.sm.ui.dialog;

import android.content.DialogInterface;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;

/**
 * The cancel button of the high CPU reboot dialog: logs the choice and closes the dialog activity.
 */
final class RebootNegativeListener implements DialogInterface.OnClickListener {
    private final HighCPUAppRebootDialog activity;

    RebootNegativeListener(HighCPUAppRebootDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AnalyticsLogger.logEvent(activity.getString(R.string.screen_HighCPURebootDialog),
                activity.getString(R.string.event_HighCPUDialogCancel));
        dialogInterface.dismiss();
        activity.finish();
    }
}
