package com.samsung.android.sm.ui.dialog;

import android.content.DialogInterface;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;

/**
 * Back or an outside touch on the high CPU reboot dialog: logged as a cancel, and the dialog
 * activity closes.
 */
final class RebootCancelListener implements DialogInterface.OnCancelListener {
    private final HighCPUAppRebootDialog activity;

    RebootCancelListener(HighCPUAppRebootDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        AnalyticsLogger.logEvent(activity.getString(R.string.screen_HighCPURebootDialog),
                activity.getString(R.string.event_HighCPUDialogCancel));
        activity.finish();
    }
}
