package app.zalbemex

import android.content.Context
import android.text.format.DateUtils

/** Formatting of the test items' times. */
object TimeUtil {
    /** A time stamp in milliseconds as year, month, day, hour and minute in the device's format. */
    @JvmStatic
    fun timeStampToYMDHM(context: Context, timeMillis: Long): String =
        DateUtils.formatDateTime(
            context,
            timeMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE or
                DateUtils.FORMAT_SHOW_TIME,
        )
}
