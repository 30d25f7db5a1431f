package autoreboot

import android.app.PendingIntent

/**
 * A reset (reboot) time kept in preferences: a reset hour and minute, a random hour and minute
 * drawn around it, its schedule id and kind, and the broadcast that fires the reset.
 */
interface RebootScheduler {
    fun getType(): Int

    fun randomizeTime(hour: Int, minute: Int)

    fun getResetHour(): Int

    fun getResetMinute(): Int

    fun getRandomHour(): Int

    fun getRandomMinute(): Int

    fun resetToDefault()

    fun isEmpty(): Boolean

    fun setResetTime(hour: Int, minute: Int)

    fun createRebootIntent(): PendingIntent

    fun getScheduleId(): Int
}
