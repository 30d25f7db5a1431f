package softwareupdate;

import android.content.Context;
import android.content.Intent;

/**
 * Whether the device offers a software update screen: an activity answers the system update
 * settings action.
 */
public final class SoftwareUpdateChecker {
    private SoftwareUpdateChecker() {
    }

    public static boolean isSoftwareUpdateAvailable(Context context) {
        Intent intent = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
