/*
 * Positive and negative button handler for GalaxyAppsUpdateDialog. Mode 0, set by the constructor
 * that takes a PkgUid, finishes the dialog's activity if it is still attached and marks resultTag
 * "Ok" so that onDismiss spares the pending activity. Mode 1 only dismisses.
 */
package com.samsung.android.sm.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.samsung.android.sm.core.data.PkgUid;

public final class NeedsUpdateClickListener implements DialogInterface.OnClickListener {
    public final GalaxyAppsUpdateDialog dialog;
    public final int mode;

    public NeedsUpdateClickListener(GalaxyAppsUpdateDialog dialog, PkgUid uid) {
        this.dialog = dialog;
        mode = 0;
    }

    public NeedsUpdateClickListener(GalaxyAppsUpdateDialog dialog) {
        this.dialog = dialog;
        mode=1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, final int which) {
        switch (mode){
            case 0:
                final GalaxyAppsUpdateDialog d = dialog;
                final Activity needsGalaxyAppsUpdateDialog = d.activity;
                if (needsGalaxyAppsUpdateDialog != null) {
                    try {
                        // Errors from finish are logged and swallowed, so resultTag is still set
                        // afterwards.
                        needsGalaxyAppsUpdateDialog.finish();
                    } catch (Exception e) {
                        Log.w("NeedsGalaxyAppsUpdateDialog", "err", e);
                    }
                }
                d.resultTag = "Ok";
                break;
            default:
                dialog.dismiss();
        }
    }
}
