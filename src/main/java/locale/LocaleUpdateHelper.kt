package locale

import android.content.Context
import app.notification.NotificationChannels

/**
 * Keeps what the app shows in the system's language current: the notification channels are made
 * again, so their names follow the locale in use.
 */
object LocaleUpdateHelper {
    @JvmStatic
    fun update(context: Context) {
        NotificationChannels.createAllChannels(context.applicationContext)
    }
}
