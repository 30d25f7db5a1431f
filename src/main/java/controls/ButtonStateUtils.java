package controls;

import android.content.Context;
import android.provider.Settings;

/**
 * Lets the sound and vibration controls show a changed notification vibration: observers of the
 * setting are told to read it again.
 */
public final class ButtonStateUtils {
    private ButtonStateUtils() {
    }

    public static void refresh(Context context) {
        context.getContentResolver().notifyChange(Settings.System.getUriFor("SEM_VIBRATION_NOTIFICATION_INTENSITY"), null);
    }
}
