// Stand-in for the cleaning SDK's scan engine core: what is on the device (installed packages from
// PackageManager, folders of shared storage from File).
package com.alterel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ScanWalker {
    private ScanWalker() {
    }

    static File storageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    static Set<String> installedPackages(Context context) {
        Set<String> names = new HashSet<>();
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        for (ApplicationInfo app : apps) {
            names.add(app.packageName);
        }
        return names;
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The per-app folders of shared storage (Android/data, Android/media, Android/obb). */
    static File[] appFolderRoots() {
        File android = new File(storageRoot(), "Android");
        return new File[] {new File(android, "data"), new File(android, "media"), new File(android, "obb")};
    }
}
