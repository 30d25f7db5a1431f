package app.zalbemex

import android.content.Context
import android.text.format.DateUtils

/** Formatting of the protection test items' times. */
object ProtectionUtils {
    /** The date of a time stamp in milliseconds, as year, month and day in the device's format. */
    @JvmStatic
    fun timeStampToYMD(context: Context, timeMillis: Long): String =
        DateUtils.formatDateTime(
            context,
            timeMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE,
        )
}
