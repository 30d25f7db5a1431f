// Stand-in for the security SDK's start-up: loads its native engine when the device has it.
package com.ixvatra.security.core.startup;

import com.ixvatra.security.util.NativeLibraryLoader;

public final class CoreInitializer {
    private static boolean initialized;

    private CoreInitializer() {
    }

    public static synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            NativeLibraryLoader.getInstance().load("secengine");
        }
    }
}
