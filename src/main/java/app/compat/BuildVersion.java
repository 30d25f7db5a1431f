package app.compat;

import android.os.Build;

/**
 * Thin wrappers over the Samsung-specific Build.VERSION fields.
 */
public abstract class BuildVersion {
    public static int getFirstSdkInt() {
        return Build.VERSION.SEM_FIRST_SDK_INT;
    }

    public static int getPlatformInt() {
        return Build.VERSION.SEM_PLATFORM_INT;
    }
}
