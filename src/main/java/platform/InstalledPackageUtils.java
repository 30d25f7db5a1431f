package platform;

import android.app.StatusBarManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.Collections;
import java.util.List;

/** Per-user package lookups, profile checks, status bar icons and role holders. */
public final class InstalledPackageUtils {
    private InstalledPackageUtils() {
    }

    /** Callers pass a user id or an app uid; either names the user. */
    private static int toUserId(int userOrUid) {
        return userOrUid >= Process.FIRST_APPLICATION_UID ? UserHandle.getUserId(userOrUid) : userOrUid;
    }

    /** Throws NameNotFoundException when the package is not installed for the user. */
    public static ApplicationInfo getApplicationInfo(PackageManager pm, String packageName, int userId) throws PackageManager.NameNotFoundException {
        return pm.getApplicationInfoAsUser(packageName, 0, toUserId(userId));
    }

    /** Null when the package is not installed for the user, given by id. */
    public static ApplicationInfo getAppInfo(PackageManager pm, String packageName, int userId) {
        return getAppInfo(pm, packageName, UserHandle.of(userId));
    }

    /** Null when the package is not installed for the user. */
    public static ApplicationInfo getAppInfo(PackageManager pm, String packageName, UserHandle user) {
        try {
            return pm.getApplicationInfoAsUser(packageName, 0, user.getIdentifier());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Null when the package is not installed for the user. */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int userId) {
        try {
            return pm.getPackageInfoAsUser(packageName, 0, toUserId(userId));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The package's uid for the user, or -1 when it is not installed there. */
    public static int getPackageUid(PackageManager pm, String packageName, int userId) {
        try {
            return pm.getPackageUidAsUser(packageName, toUserId(userId));
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean isPackageStateProtected(PackageManager pm, String packageName, int userId) {
        return pm.isPackageStateProtected(packageName, userId);
    }

    public static boolean isManagedProfile(UserManager userManager, int userId) {
        return userManager.isManagedProfile(userId);
    }

    /** The user is a work profile of this device, so its apps have their own page. */
    public static boolean isInstalledForUser(UserManager userManager, int userId) {
        return isManagedProfile(userManager, userId);
    }

    public static void removeIcon(StatusBarManager statusBarManager, String slot) {
        if (statusBarManager != null) {
            statusBarManager.removeIcon(slot);
        }
    }

    /** Shows the icon in the slot at level 0, with the description for accessibility. */
    public static void setIcon(StatusBarManager statusBarManager, String slot, int iconId, String description) {
        if (statusBarManager != null) {
            statusBarManager.setIcon(slot, iconId, 0, description);
        }
    }

    public static void addIcon(StatusBarManager statusBarManager, String slot, int iconId, String description) {
        setIcon(statusBarManager, slot, iconId, description);
    }

    /** The packages holding the role for the user; empty without a role service. */
    public static List<String> getRoleHolders(Context context, String role, UserHandle user) {
        RoleManager roleManager = context.getSystemService(RoleManager.class);
        return roleManager == null ? Collections.emptyList() : roleManager.getRoleHoldersAsUser(role, user);
    }
}
