package com.samsung.android.sm.ui.storage;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

/** Deletes the unnecessary data (every installed package's cache files) and closes the dialog. */
final class DeleteClickListener implements View.OnClickListener {
    private final StorageDialogActivity activity;

    DeleteClickListener(StorageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PackageManager pm = activity.getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            pm.deleteApplicationCacheFiles(app.packageName, null);
        }
        activity.dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
