// Stand-in for the phone platform's StorageManager.getTopQuotaPackages: the installed apps by the file
// nodes (files and folders) their data folders hold, most first, each as "uid:fileCount". The platform
// lists the apps over their file quota; the quota isn't known here, so every app holding a file is listed.
package com.samsung.android.compat;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.storage.StorageManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Stream;

public final class SemStorageManager {
    private SemStorageManager() {}

    public static ArrayList<String> getTopQuotaPackages(StorageManager storageManager) {
        ArrayList<long[]> counts = new ArrayList<>();
        Application app = ActivityThread.currentApplication();
        if (app == null) return new ArrayList<>();
        for (ApplicationInfo info : app.getPackageManager().getInstalledApplications(0)) {
            long files = fileNodes(info.dataDir);
            if (files > 0) counts.add(new long[] {info.uid, files});
        }
        counts.sort(Comparator.comparingLong((long[] count) -> count[1]).reversed());
        ArrayList<String> packages = new ArrayList<>();
        for (long[] count : counts) packages.add(count[0] + ":" + count[1]);
        return packages;
    }

    /** The files and folders under the folder, itself left out; 0 for none or no folder. */
    private static long fileNodes(String dir) {
        if (dir == null || !Files.isDirectory(Paths.get(dir))) return 0;
        try (Stream<Path> paths = Files.walk(Paths.get(dir))) {
            return paths.count() - 1;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
