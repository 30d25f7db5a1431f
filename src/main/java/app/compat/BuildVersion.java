/*
 * Exposes the platform's first SDK level and platform version as plain static int reads.
 */
package app.compat;

import android.os.Build;
import com.samsung.android.compat.SemBuild;

public abstract class BuildVersion {
    public static int getFirstSdkInt() {
        return SemBuild.VERSION.SEM_FIRST_SDK_INT;
    }

    public static int getPlatformInt() {
        return SemBuild.VERSION.SEM_PLATFORM_INT;
    }
}
