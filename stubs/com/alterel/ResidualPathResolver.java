// Stand-in for the cleaning SDK's residual path lookup: the folders a package leaves in shared
// storage.
package com.alterel;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ResidualPathResolver {
    private ResidualPathResolver() {
    }

    /**
     * The package's existing folders under Android/data, Android/media and Android/obb. With
     * includeInstalled false, they count only while the package is not installed (so they can be
     * deleted).
     */
    static String[] getPaths(String packageName, Context context, boolean includeInstalled) {
        if (packageName == null || packageName.isEmpty() || packageName.contains("/")) {
            return new String[0];
        }
        if (!includeInstalled && ScanWalker.isInstalled(context, packageName)) {
            return new String[0];
        }
        List<String> paths = new ArrayList<>();
        for (File root : ScanWalker.appFolderRoots()) {
            File dir = new File(root, packageName);
            if (dir.isDirectory()) {
                paths.add(dir.getAbsolutePath());
            }
        }
        return paths.toArray(new String[0]);
    }
}
