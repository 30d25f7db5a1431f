// Stand-in for the analytics SDK's log utilities (as logutil.LogUtils): the one-day throttle, the
// locked-user check, the common app data of a log row, the time-zone offset, the delimited bodies
// and the flush of kept-back logs, over the SDK's utilities.
package logutil

import android.content.ContentValues
import android.content.Context
import app.bridge.SaConfiguration
import app.glance2.DatabaseFileUtil

object LogUtils {
    @JvmStatic
    fun isDaysPassed(days: Int, time: Long): Boolean = DatabaseFileUtil.isDaysPassed(days, time)

    @JvmStatic
    fun isRestricted(context: Context): Boolean = DatabaseFileUtil.isRestricted(context)

    @JvmStatic
    fun putDeviceInfo(context: Context, values: ContentValues, config: SaConfiguration?) =
        DatabaseFileUtil.putExtraInfo(context, values, config)

    @JvmStatic
    fun timeZoneOffset(): Long = DatabaseFileUtil.getTimeZoneOffset()

    @JvmStatic
    fun serialize(type: Int, map: Map<String, String?>): String = DatabaseFileUtil.makeDelimitedString(type, map)

    @JvmStatic
    fun sendPending(context: Context, config: SaConfiguration?) = DatabaseFileUtil.flushBufferedLogs(context, config)
}
