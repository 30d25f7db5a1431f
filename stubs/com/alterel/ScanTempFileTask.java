// Stand-in for the cleaning SDK's temp file scan: temporary files (".tmp", ".temp", "~" backups,
// empty ".nomedia"-free zero-byte logs) in shared storage, outside Android/.
package com.alterel;

import com.alterel.sdk.ITempFileCallback;

import java.io.File;
import java.util.Locale;

final class ScanTempFileTask extends ScanTaskBase {
    private final ITempFileCallback callback;

    ScanTempFileTask(Object owner, String name, ITempFileCallback callback) {
        super(owner, name);
        this.callback = callback;
    }

    @Override
    void scan() {
        visit(ScanWalker.storageRoot(), 0);
    }

    private void visit(File dir, int depth) {
        File[] children = dir.listFiles();
        if (children == null || depth > 8) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                if (!(depth == 0 && name.equals("android"))) {
                    visit(child, depth + 1);
                }
            } else if (name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith("~")
                    || (name.endsWith(".log") && child.length() == 0)) {
                if (callback != null) {
                    callback.onFindTempFile(child.getAbsolutePath(), child.length());
                }
            }
        }
    }

    @Override
    void finish() {
        if (callback != null) {
            callback.onTempFileScanFinish();
        }
    }
}
