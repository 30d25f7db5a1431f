package schedule

import android.app.PendingIntent

/**
 * A daily reset (reboot) time kept in preferences: a main hour and minute, an optional secondary
 * time, and the broadcast that fires the reset.
 */
interface ResetSchedule {
    fun setTime(hour: Int, minute: Int)

    fun getHour(): Int

    fun getMinute(): Int

    fun isEmpty(): Boolean

    fun resetTime()

    fun setSecondaryTime(hour: Int, minute: Int)

    fun getSecondaryHour(): Int

    fun getSecondaryMinute(): Int

    fun getPendingIntent(): PendingIntent
}
