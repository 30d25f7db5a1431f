package restriction

import android.content.Context
import com.samsung.android.sm.base.util.UserIdProvider

/** Users of the app's restrictions: the device owner's user (the system user). */
object AdRestrictionHelper {
    @JvmStatic
    fun getOwnerUserId(context: Context?): Int = UserIdProvider.getOwnerUserId()
}
