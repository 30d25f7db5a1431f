package app.swupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** The platform's software update screen, which the dashboard's update tile opens. */
public final class SoftwareUpdateUtils {
    private SoftwareUpdateUtils() {
    }

    public static Intent getUpdateIntent(Context context) {
        return new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
    }

    /** Whether some activity on this device handles the update screen's intent. */
    public static boolean isUpdateSupported(Context context) {
        return context.getPackageManager().resolveActivity(getUpdateIntent(context), PackageManager.MATCH_DEFAULT_ONLY) != null;
    }
}
