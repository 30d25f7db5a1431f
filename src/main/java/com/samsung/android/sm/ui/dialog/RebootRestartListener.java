package com.samsung.android.sm.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;

/**
 * The restart button of the high CPU reboot dialog: logs the choice, then restarts the phone.
 */
final class RebootRestartListener implements DialogInterface.OnClickListener {
    private final HighCPUAppRebootDialog activity;

    RebootRestartListener(HighCPUAppRebootDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Logged first since a successful reboot() does not return.
        AnalyticsLogger.logEvent(activity.getString(R.string.screen_HighCPURebootDialog),
                activity.getString(R.string.event_HighCPUDialogRestart));
        dialogInterface.dismiss();
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            powerManager.reboot("HIGH_CPU_USAGE");
        }
        activity.finish();
    }
}
