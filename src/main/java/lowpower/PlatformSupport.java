package lowpower;

import android.os.Build;

public abstract class PlatformSupport {

    /**
     * Evaluated once at class load.
     */
    public static final boolean platformSupported = Build.VERSION.SEM_PLATFORM_INT >= 140500;
}
