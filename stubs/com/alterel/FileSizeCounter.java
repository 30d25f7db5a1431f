// Stand-in for the cleaning SDK's size counter: counts the files seen while sizing a path.
package com.alterel;

import com.alterel.util.FileUtil;

import java.io.File;

final class FileSizeCounter implements FileUtil.SizeObserver {
    final Object owner;
    long files;

    FileSizeCounter(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFile(File file, long size) {
        files++;
        return false;
    }
}
