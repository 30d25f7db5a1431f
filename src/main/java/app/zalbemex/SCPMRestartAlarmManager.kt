package app.zalbemex

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * The auto restart time: waitingDay days on, at a random minute of the window from startHour. The
 * random minute is drawn once and kept in the "scpm_restart_alarm" preferences.
 */
class SCPMRestartAlarmManager private constructor(val context: Context) {

    /** The restart window: startHour and its length in minutes. */
    class AlarmOption(@JvmField val startHour: Int, @JvmField val windowMinutes: Int)

    /** A point in time in epoch milliseconds. */
    class AlarmTimeStamp(@JvmField val millis: Long) {
        fun toMin(): Long = millis / 60_000L

        fun toDateTimeString(): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(millis))
    }

    fun buildDefaultAlarmOption(waitingDay: Int): AlarmOption =
        AlarmOption(DEFAULT_START_HOUR, DEFAULT_WINDOW_MINUTES)

    fun randomMinute(windowMinutes: Int): Int {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var minute = prefs.getInt(KEY_RANDOM_MINUTE, -1)
        if (minute !in 0 until windowMinutes) {
            minute = Random().nextInt(windowMinutes)
            prefs.edit().putInt(KEY_RANDOM_MINUTE, minute).apply()
        }
        return minute
    }

    fun getExactAlarmTimeStamp(waitingDay: Int, opt: AlarmOption): AlarmTimeStamp {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, waitingDay)
        cal.set(Calendar.HOUR_OF_DAY, opt.startHour)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        cal.add(Calendar.MINUTE, randomMinute(opt.windowMinutes))
        return AlarmTimeStamp(cal.timeInMillis)
    }

    companion object {
        const val PREFS = "scpm_restart_alarm"
        const val KEY_RANDOM_MINUTE = "random_minute"
        const val DEFAULT_START_HOUR = 2
        const val DEFAULT_WINDOW_MINUTES = 180

        @Volatile
        private var instance: SCPMRestartAlarmManager? = null

        @JvmStatic
        fun getInstance(context: Context): SCPMRestartAlarmManager =
            instance ?: synchronized(this) {
                instance ?: SCPMRestartAlarmManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
