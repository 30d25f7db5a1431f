package com.samsung.android.sm.battery.ui.notification;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.sm.data.AppData;

/** Uninstall: asks the system to uninstall each app shown, then ends the activity. */
public class UninstallPositiveListener implements DialogInterface.OnClickListener {

    private final UninstallDialog activity;

    public UninstallPositiveListener(UninstallDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        for (AppData app : activity.appList) {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
