package app.swupdate;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The software update entry of the dashboard: the system's update settings screen, offered only
 * when the device has one.
 */
public final class SoftwareUpdateUtils {
    private SoftwareUpdateUtils() {
    }

    /** The intent that opens the system's software update screen. */
    public static Intent getUpdateIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** True when an activity on the device handles the software update screen. */
    public static boolean isUpdateSupported(Context context) {
        return getUpdateIntent(context).resolveActivity(context.getPackageManager()) != null;
    }
}
