package com.samsung.android.lool;

import android.app.ApplicationPackageManager;
import android.content.pm.ApplicationInfo;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's package manager, which also answers the phone's per-user list of installed apps
 * (the host answers it with nothing): the host holds one user, so it is the installed apps.
 * Every other call is answered as the host answers it.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PhonePackageManagerShadow extends ShadowApplicationPackageManager {
    @Implementation
    protected List<ApplicationInfo> getInstalledApplicationsAsUser(int flags, int userId) {
        return getInstalledApplications(flags);
    }
}
