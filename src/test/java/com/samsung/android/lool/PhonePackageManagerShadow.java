package com.samsung.android.lool;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Stands in for the phone's package manager where the host's answers nothing: the packages installed
 * for a user (the hidden getInstalledPackagesAsUser, null on the host) are the packages the host
 * holds, all of the one user it runs. Every other call is answered as the host answers it.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PhonePackageManagerShadow extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected List<PackageInfo> getInstalledPackagesAsUser(int flags, int userId) {
        return userId == UserHandle.myUserId() ? getInstalledPackages(flags) : new ArrayList<>();
    }
}
