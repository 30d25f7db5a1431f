package alarm

import android.app.PendingIntent

/**
 * An alarm that fires once at a stored time of day. The time may be random (updateTime picks it),
 * a day of week or month of -1 means every day, and getAlarmId tells the alarms apart.
 */
interface RandomTimeAlarm {
    fun getHour(): Int

    fun getMinute(): Int

    fun getDayOfWeek(): Int

    fun getDayOfMonth(): Int

    fun setTime(hour: Int, minute: Int)

    fun updateTime(hour: Int, minute: Int)

    fun resetTime()

    fun isEmpty(): Boolean

    fun getPendingIntent(): PendingIntent

    fun getAlarmId(): Int
}
