package locale;

import android.content.Context;

import app.notification.NotificationChannels;

/**
 * What follows a change of the device's language: the notification channels are created again,
 * so their names are shown in the new language.
 */
public final class LocaleUpdateHelper {
    private LocaleUpdateHelper() {
    }

    public static void update(Context context) {
        NotificationChannels.createAllChannels(context);
    }
}
