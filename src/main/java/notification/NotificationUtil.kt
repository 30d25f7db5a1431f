package notification

import android.app.NotificationManager
import android.content.Context

/** Checks and cancels the app's posted notifications by channel and id. */
object NotificationUtil {
    /** Whether a notification with this id is posted on the channel [channelId]. */
    @JvmStatic
    fun isShowing(context: Context, channelId: String, notiId: Int): Boolean {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return false
        return manager.activeNotifications.any { it.id == notiId && it.notification.channelId == channelId }
    }

    @JvmStatic
    fun cancel(context: Context, notiId: Int) {
        context.getSystemService(NotificationManager::class.java)?.cancel(notiId)
    }
}
