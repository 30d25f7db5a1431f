// Stand-in for the cleaning SDK's ad folder scan: folders at the top two levels of shared storage
// whose name marks them as ad caches ("ad", "ads", "adcache", "*_ads", ...).
package com.alterel;

import com.alterel.sdk.IAdDirCallback;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

final class ScanAdDirTask extends ScanTaskBase {
    private static final Pattern AD_NAME = Pattern.compile("^\\.?(ad|ads|adcache|ad_cache|adimages?)$|[._-]ads?$|^ads?[._-]");
    private final IAdDirCallback callback;

    ScanAdDirTask(Object owner, String name, IAdDirCallback callback) {
        super(owner, name);
        this.callback = callback;
    }

    @Override
    void scan() {
        visit(ScanWalker.storageRoot(), 0);
    }

    private void visit(File dir, int depth) {
        File[] children = dir.listFiles(File::isDirectory);
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (depth == 0 && name.equals("android")) {
                continue;
            }
            if (AD_NAME.matcher(name).find()) {
                if (callback != null) {
                    callback.onFindAdDir(child.getName(), child.getAbsolutePath(), size(child));
                }
            } else if (depth < 1) {
                visit(child, depth + 1);
            }
        }
    }

    @Override
    void finish() {
        if (callback != null) {
            callback.onAdDirScanFinish();
        }
    }
}
