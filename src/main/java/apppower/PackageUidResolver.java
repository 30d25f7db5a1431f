package apppower;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The uid of a package for a user; -1 when the user has no such package.
 */
public final class PackageUidResolver {
    private PackageUidResolver() {
    }

    public static int resolveUid(Context context, String packageName, int userId) {
        try {
            return context.getPackageManager().getPackageUidAsUser(packageName, userId);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
