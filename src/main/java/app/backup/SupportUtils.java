package app.backup;

import app.compat.BuildVersion;

/**
 * Platform version checks.
 */
public abstract class SupportUtils {
    public static boolean isVersionAtLeast170500() {
        return BuildVersion.getPlatformInt() >= 170500;
    }

    public static boolean isVersionAtLeast180000() {
        return BuildVersion.getPlatformInt() >= 180000;
    }
}
