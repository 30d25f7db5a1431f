package app.zalbemex

import android.content.Context
import android.provider.Settings

/**
 * The long term charging notification's state, kept in the global setting "key_ltc_state" that the
 * long term charging receivers clear to 0.
 */
object AutoOptimizeLongTermChargeUtil {
    /** No long term charging notification is pending. */
    const val NOTI_TYPE_NONE = 0

    @JvmStatic
    fun setNotificationType(context: Context, type: Int) {
        Settings.Global.putInt(context.contentResolver, "key_ltc_state", type)
    }
}
