package format

import android.content.Context
import app.battery.rut.RutUtils

object TimeFormatter {
    /** A remaining time in minutes as the battery screens write it. */
    @JvmStatic
    fun formatDuration(context: Context, minutes: Long): String = RutUtils.getRemainingTimeText(context, minutes)
}
