package com.samsung.android.sm.opt.storage.cleaner;

import android.content.Context;

import java.io.File;

/** Removes a residual file or folder that an uninstalled app left on the storage. */
public class ResidualFileRemover {
    private final Context context;

    public ResidualFileRemover(Context context) {
        this.context = context;
    }

    /** Deletes the file, or the folder with all it holds; true when nothing of it is left. */
    public boolean remove(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                remove(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
