package com.samsung.android.sm.opt.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.util.ArrayList;

/**
 * Looks for the folders that the listed apps left on the storage after they were uninstalled
 * (Android/data, Android/media and Android/obb under the package name), one TrashInfo a package
 * with its folders (paths relative to the storage root) in its bundle's "subList" and their summed
 * size, and shows them in the residual dialog when asked.
 */
final class ScanResidualTask implements Runnable {
    private static final String[] RESIDUAL_DIRS = {"Android/data/", "Android/media/", "Android/obb/"};

    private final AppResidualFileCheckService service;
    private final Context context;
    private final ArrayList<String> scanList;
    private final Boolean showDialog;

    ScanResidualTask(AppResidualFileCheckService service, Context context, ArrayList<String> scanList,
            Boolean showDialog) {
        this.service = service;
        this.context = context;
        this.scanList = scanList;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {
        ArrayList<TrashInfo> found = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        if (scanList != null) {
            for (String pkg : scanList) {
                if (isInstalled(pkg)) {
                    continue;
                }
                TrashInfo app = new TrashInfo();
                app.packageName = pkg;
                app.path = pkg;
                ArrayList<TrashInfo> folders = new ArrayList<>();
                for (String dir : RESIDUAL_DIRS) {
                    File folder = new File(root, dir + pkg);
                    if (folder.exists()) {
                        TrashInfo info = new TrashInfo();
                        info.packageName = pkg;
                        info.path = dir + pkg;
                        info.size = sizeOf(folder);
                        app.size += info.size;
                        folders.add(info);
                    }
                }
                if (!folders.isEmpty()) {
                    app.bundle.putParcelableArrayList("subList", folders);
                    found.add(app);
                }
            }
        }
        SemLog.i("AppResidualFileCheckService", "residual found : " + found.size());
        if (!found.isEmpty() && Boolean.TRUE.equals(showDialog)) {
            service.showResidualDialog(found);
        }
    }

    private boolean isInstalled(String pkg) {
        try {
            context.getPackageManager().getApplicationInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
