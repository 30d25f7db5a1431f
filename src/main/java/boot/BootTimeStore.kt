package boot

import android.content.Context
import reboot.history.RebootHistorySharedPref

/** When the device was last reset by the app, as the reboot history keeps it. */
class BootTimeStore(context: Context) {
    private val history = RebootHistorySharedPref(context.applicationContext)

    fun lastResetTime(): Long = history.getAutoResetLastTime()
}
