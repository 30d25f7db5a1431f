package com.samsung.android.sm.storage;

import android.net.Uri;

import java.util.HashMap;

/**
 * Which package each shared file URI belongs to, for DcFileProvider's open checks. Lives as long
 * as the process.
 */
public final class UriPermissionStore {
    private static final UriPermissionStore INSTANCE = new UriPermissionStore();

    private final HashMap<Uri, String> owners = new HashMap<>();

    private UriPermissionStore() {
    }

    public static UriPermissionStore getInstance() {
        return INSTANCE;
    }

    public synchronized void setOwner(Uri uri, String packageName) {
        owners.put(uri, packageName);
    }

    public synchronized boolean contains(Uri uri) {
        return owners.containsKey(uri);
    }

    public synchronized String getOwner(Uri uri) {
        return owners.get(uri);
    }
}
