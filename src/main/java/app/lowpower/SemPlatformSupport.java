/*
 * Computes once, when the class loads, whether the SEM platform version is at least 140500.
 */
package app.lowpower;

import android.os.Build;
import com.samsung.android.compat.SemBuild;

public abstract class SemPlatformSupport {
    public static final boolean isSemPlatformSupported;

    static {
        isSemPlatformSupported = SemBuild.VERSION.SEM_PLATFORM_INT >= 140500;
    }
}
