package shared.lib.app.core.device;

import android.os.Build;

/** Device level checks of the security bridge. */
public final class AudioStateUtil {
    private AudioStateUtil() {
    }

    /** The platform API level the device runs. */
    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
