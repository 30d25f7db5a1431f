package device;

import android.content.pm.PackageManager;

import app.compat.HiddenApiCompat;

import java.util.List;

/** Lists of installed packages. */
public final class InstalledPackageUtils {
    private InstalledPackageUtils() {
    }

    /** The packages installed from unknown sources; null when the platform cannot tell. */
    public static List getUnknownSourcePackages(PackageManager packageManager) {
        return HiddenApiCompat.getUnknownSourcePackages(packageManager);
    }
}
