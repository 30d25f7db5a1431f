package com.samsung.android.sm.battery.ui.notification;

import android.content.DialogInterface;

/** Closing the uninstall dialog without uninstalling ends its activity. */
public class UninstallNegativeListener implements DialogInterface.OnClickListener {

    private final UninstallDialog activity;

    public UninstallNegativeListener(UninstallDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }
}
