package app.zalbemex

import android.content.Context
import android.provider.Settings

/**
 * The routine optimization's settings values: the device type its alarm is set for, the state of
 * its notification (its type, and the value, count and time stamp kept under their own keys) and
 * whether a paused optimization is to resume.
 */
object RoutineOptimizationUtil {
    /** The device type of a tablet, for the routine optimization alarm. */
    const val TYPE_TABLET = 1

    /** The notification type before any routine notification was shown. */
    const val NOTIFY_TYPE_INIT = "init"

    /** Settings keys of the routine notification's value, count and time stamp. */
    const val NOTIFY_TYPE_VALUE = "routine_notify_value"
    const val NOTIFY_TYPE_COUNT = "routine_notify_count"
    const val NOTIFY_TYPE_TIMESTAMP = "routine_notify_timestamp"

    /** The settings key of the routine notification's type. */
    private const val NOTIFY_TYPE = "routine_notify_type"

    /** Whether a paused routine optimization resumes. */
    @JvmField
    var act_resume: Boolean = false

    /** Writes the routine notification's type. */
    @JvmStatic
    fun setSettingValue(context: Context, type: String) {
        Settings.System.putString(context.contentResolver, NOTIFY_TYPE, type)
    }

    /** Writes value under the routine notification's key. */
    @JvmStatic
    fun setSettingValue(context: Context, key: String, value: Long) {
        Settings.System.putLong(context.contentResolver, key, value)
    }
}
