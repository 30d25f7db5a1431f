package app.glance2

import android.content.BroadcastReceiver
import android.content.Context
import android.os.UserManager
import android.util.Log

/**
 * State and checks of the analytics bridge: the receiver it registered (and whether it is
 * registered), its warning log and whether the current user may be tracked.
 */
object DatabaseFileUtil {
    @JvmField
    var receiver: BroadcastReceiver? = null

    @JvmField
    var receiverRegistered = false

    @JvmStatic
    fun logWarning(message: String) {
        Log.w("SamsungAnalytics605083", message)
    }

    /** A user whose storage is still locked cannot be tracked yet. */
    @JvmStatic
    fun isRestricted(context: Context): Boolean {
        val userManager = context.getSystemService(UserManager::class.java)
        return userManager != null && !userManager.isUserUnlocked
    }
}
