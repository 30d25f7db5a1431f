/*
 * Works out once, when the class loads, whether the platform version reaches the 140500 threshold.
 */
package lowpower;

import android.os.Build;
import com.samsung.android.compat.SemBuild;

public abstract class PlatformSupport {

    public static final boolean platformSupported = SemBuild.VERSION.SEM_PLATFORM_INT >= 140500;
}
