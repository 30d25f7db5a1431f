// Stand-in for the cleaning SDK's residual scan: folders under Android/data, Android/media and
// Android/obb whose package is no longer installed.
package com.alterel;

import com.alterel.sdk.IResidualCallback;

import java.io.File;
import java.util.Set;

final class ScanResidualTask extends ScanTaskBase {
    private final int flag;
    private final IResidualCallback callback;

    ScanResidualTask(Object owner, String name, int flag, IResidualCallback callback) {
        super(owner, name);
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    void scan() {
        Set<String> installed = ScanWalker.installedPackages(context);
        for (File root : ScanWalker.appFolderRoots()) {
            File[] dirs = root.listFiles(File::isDirectory);
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs) {
                String name = dir.getName();
                if (name.startsWith(".") || installed.contains(name)) {
                    continue;
                }
                if (callback != null) {
                    callback.onFindResidualItem(name, dir.getAbsolutePath(), size(dir));
                }
            }
        }
    }

    @Override
    void finish() {
        if (callback != null) {
            callback.onResidualScanFinish();
        }
    }
}
