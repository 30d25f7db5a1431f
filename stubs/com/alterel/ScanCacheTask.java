// Stand-in for the cleaning SDK's cache scan: for each installed package, its cache folder in
// shared storage (Android/data/<package>/cache) with what it holds.
package com.alterel;

import com.alterel.sdk.ICacheCallback;

import java.io.File;
import java.util.TreeSet;

final class ScanCacheTask extends ScanTaskBase {
    private final int flag;
    private final ICacheCallback callback;

    ScanCacheTask(Object owner, String name, int flag, ICacheCallback callback) {
        super(owner, name);
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    void scan() {
        File data = ScanWalker.appFolderRoots()[0];
        for (String pkg : new TreeSet<>(ScanWalker.installedPackages(context))) {
            File cache = new File(new File(data, pkg), "cache");
            if (cache.isDirectory()) {
                long size = size(cache);
                if (size > 0 && callback != null) {
                    callback.onFindCacheItem(pkg, cache.getAbsolutePath(), size);
                }
            }
        }
    }

    @Override
    void finish() {
        if (callback != null) {
            callback.onCacheScanFinish();
        }
    }
}
