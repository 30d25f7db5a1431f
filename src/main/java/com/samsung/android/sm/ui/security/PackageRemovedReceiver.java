package com.samsung.android.sm.ui.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import com.samsung.android.sm.core.data.PkgUid;

/** An app removed from the device counts as uninstalled, and the next row of the list goes. */
class PackageRemovedReceiver extends BroadcastReceiver {
    private final SecurityCleanAnimActivity activity;

    PackageRemovedReceiver(SecurityCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        int userId = UserHandle.getUserId(intent.getIntExtra(Intent.EXTRA_UID, 0));
        activity.uninstalledList.add(new PkgUid(intent.getData().getSchemeSpecificPart(), userId));
        activity.onUninstallListingStep();
    }
}
