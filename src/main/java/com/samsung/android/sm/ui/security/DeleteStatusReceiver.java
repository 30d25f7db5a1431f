package com.samsung.android.sm.ui.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.samsung.android.util.SemLog;

/**
 * The security service's delete status: an app it failed to remove stays installed, so its row
 * goes without it counting as uninstalled (a removed app is counted by PackageRemovedReceiver).
 */
class DeleteStatusReceiver extends BroadcastReceiver {
    private final SecurityCleanAnimActivity activity;

    DeleteStatusReceiver(SecurityCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS);
        if (status != PackageInstaller.STATUS_SUCCESS) {
            SemLog.d("SecurityCleanAnim ", "delete failed: " + intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME));
            activity.onUninstallListingStep();
        }
    }
}
