package com.samsung.android.sm.battery.ui.notification;

import android.content.DialogInterface;

/** Closing the uninstall dialog without uninstalling ends its activity. */
public class UninstallCancelListener implements DialogInterface.OnCancelListener {

    private final UninstallDialog activity;

    public UninstallCancelListener(UninstallDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
