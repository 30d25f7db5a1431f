package com.samsung.android.sm.ui.storage;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;

import com.samsung.android.util.SemLog;

import java.io.IOException;

/**
 * Measures the unnecessary data: the cache bytes the system counts for each installed package on
 * the internal storage. The sum goes to the dialog.
 */
final class ScanRunnable implements Runnable {
    private final StorageDialogActivity activity;

    ScanRunnable(StorageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long total = 0;
        StorageStatsManager stats = activity.getSystemService(StorageStatsManager.class);
        if (stats != null) {
            for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
                try {
                    StorageStats s = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle());
                    total += s.getCacheBytes();
                } catch (IOException | PackageManager.NameNotFoundException | SecurityException e) {
                    SemLog.w("StorageDialogActivity", "no stats for " + app.packageName);
                }
            }
        }
        activity.postCleanupDialog(total);
    }
}
