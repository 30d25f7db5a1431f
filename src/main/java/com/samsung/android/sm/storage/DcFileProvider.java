/*
 * Serves file descriptors through the FileProvider base class, but openFile checks who is calling,
 * and every delete is refused. openFile first needs a non-empty calling package. System packages
 * are let through and recorded as the URI's owner in the shared UriPermissionStore singleton. For
 * a URI already in the store, only a caller matching the recorded owner is admitted, or any caller
 * when the owner is empty, and that caller is recorded. For a URI not in the store, the
 * READ_EXTERNAL_STORAGE check in isAuthorized decides.
 */
package com.samsung.android.sm.storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.samsung.android.util.SemLog;

import java.io.FileNotFoundException;

/**
 * FileProvider that opens files only for system packages, for the package recorded for a URI,
 * or for callers holding the external storage read permission.
 */
public class DcFileProvider extends FileProvider {
    private static final String TAG = "DcFileProvider";

    /**
     * Reads FLAG_SYSTEM from the installed ApplicationInfo; an unknown package name is logged and
     * treated as non-system, so the caller goes on to the store and permission checks.
     */
    private boolean isSystemPackage(Context context, String packageName) {
        boolean isSystemApp = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.w(TAG, "error", nnfe);
        }
        SemLog.d(TAG, "system package : " + isSystemApp);
        return isSystemApp;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting through this provider is not allowed.
        throw new SecurityException("Permission denial. Not allowed");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Context context = getContext();
        String pkgName = getCallingPackage();
        // A null or empty calling package is refused here, before any package lookup or store
        // access.
        if (TextUtils.isEmpty(pkgName)) {
            SemLog.w(TAG, "Calling package is not found. do not open file");
            throw new SecurityException("Permission denial. Not allowed");
        }
        // System callers skip the owner match but still claim ownership, so a later non-system
        // caller of the same URI must then match this package.
        if (isSystemPackage(context, pkgName)) {
            UriPermissionStore.getInstance().setOwner(uri, pkgName);
            return super.openFile(uri, mode);
        }
        // Once a URI has an entry in the store, the permission check below is never consulted for
        // it; only the owner match decides, and a mismatch ends at the final throw.
        if (UriPermissionStore.getInstance().contains(uri)) {
            String target = UriPermissionStore.getInstance().getOwner(uri);
            if (TextUtils.isEmpty(target) || target.equals(pkgName)) {
                UriPermissionStore.getInstance().setOwner(uri, pkgName);
                return super.openFile(uri, mode);
            }
        } else {
            if (isAuthorized(context)) {
                return super.openFile(uri, mode);
            }
        }
        throw new SecurityException("Permission denial. Not allowed");
    }

    private boolean isAuthorized(Context context) {
        // checkCallingPermission tests the process of the IPC caller, not this provider's own
        // process.
        boolean authorized = (context.checkCallingPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
        SemLog.d(TAG, "authorized : " + authorized);
        return authorized;
    }
}
