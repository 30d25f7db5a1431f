package com.samsung.android.lool;

import android.app.ApplicationPackageManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's package manager, which also answers the phone's per-user lists of installed apps and
 * packages (the hidden getInstalledApplicationsAsUser and getInstalledPackagesAsUser, which the host
 * answers with nothing): the host holds one user, so they are the installed apps and packages. It
 * also answers whether an app's state is protected (the hidden isPackageStateProtected, which the
 * host refuses): no device owner protects one here. Every other call is answered as the host
 * answers it.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PhonePackageManagerShadow extends ShadowApplicationPackageManager {
    @Implementation
    protected List<ApplicationInfo> getInstalledApplicationsAsUser(int flags, int userId) {
        return getInstalledApplications(flags);
    }

    @Implementation
    @Override
    protected List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId) {
        return userId == UserHandle.myUserId() ? getInstalledPackages(flags) : new ArrayList<>();
    }

    /** The host holds one user: an app is installed for it alone. */
    @Implementation
    protected ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId)
            throws PackageManager.NameNotFoundException {
        if (userId != UserHandle.myUserId()) {
            throw new PackageManager.NameNotFoundException(packageName);
        }
        return getApplicationInfo(packageName, flags);
    }

    @Implementation
    protected boolean isPackageStateProtected(String packageName, int userId) {
        return false;
    }
}
