// Stand-in for the security SDK's native library loader: System.loadLibrary, remembering whether
// the last load worked.
package com.ixvatra.security.util;

import android.util.Log;

public final class NativeLibraryLoader {
    private static final NativeLibraryLoader INSTANCE = new NativeLibraryLoader();
    private volatile boolean loaded;

    public static NativeLibraryLoader getInstance() {
        return INSTANCE;
    }

    public synchronized boolean load(String name) {
        try {
            System.loadLibrary(name);
            loaded = true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Log.w("NativeLibraryLoader", "Cannot load " + name + ": " + e.getMessage());
            loaded = false;
        }
        return loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
