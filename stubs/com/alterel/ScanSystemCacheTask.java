// Stand-in for the cleaning SDK's system cache scan: the cache bytes the system counts for each
// installed package (StorageStatsManager), where the caller may read them.
package com.alterel;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;

import com.alterel.sdk.ISystemCacheCallback;

import java.io.IOException;

final class ScanSystemCacheTask extends ScanTaskBase {
    private final ISystemCacheCallback callback;

    ScanSystemCacheTask(Object owner, String name, ISystemCacheCallback callback) {
        super(owner, name);
        this.callback = callback;
    }

    @Override
    void scan() {
        StorageStatsManager stats = context.getSystemService(StorageStatsManager.class);
        if (stats == null) {
            return;
        }
        UserHandle user = Process.myUserHandle();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            long cache;
            try {
                StorageStats s = stats.queryStatsForPackage(app.storageUuid, app.packageName, user);
                cache = s.getCacheBytes();
            } catch (IOException | PackageManager.NameNotFoundException | SecurityException e) {
                continue;
            }
            if (cache > 0 && callback != null) {
                callback.onFindSystemCacheItem(app.packageName, cache);
            }
        }
    }

    @Override
    void finish() {
        if (callback != null) {
            callback.onSystemCacheScanFinish();
        }
    }
}
