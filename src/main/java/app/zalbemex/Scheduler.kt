package app.zalbemex

import android.content.Context
import androidx.work.ExistingWorkPolicy
import java.util.Calendar

/** Schedules the auto care reboot job at the reboot time of the day. */
object Scheduler {
    const val REBOOT_WORK_NAME = "key_reboot_job"

    /** Hour and minute of the reboot: the test override "H:mm" when set and valid, else 3:00. */
    @JvmStatic
    fun rebootHourMinute(): Pair<Int, Int> {
        val parts = Const.PROPERTY_AUTO_SCPM_REBOOT_TIME?.split(":")
        val hour = parts?.getOrNull(0)?.trim()?.toIntOrNull()
        val minute = parts?.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        return if (hour != null && hour in 0..23 && minute in 0..59) Pair(hour, minute) else Pair(3, 0)
    }

    /**
     * Schedules the reboot at the reboot time, dayOffset days on; a time already past moves to the
     * next day.
     */
    @JvmStatic
    fun scheduleRebootJob(context: Context, dayOffset: Int) {
        val (hour, minute) = rebootHourMinute()
        val now = System.currentTimeMillis()
        val cal = Calendar.getInstance()
        cal.timeInMillis = now
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        cal.add(Calendar.DAY_OF_YEAR, dayOffset)
        if (cal.timeInMillis <= now) {
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }
        val delaySeconds = (cal.timeInMillis - now) / Const.MILLISECOND
        android.util.Log.i("Scheduler", "scheduleRebootJob in $delaySeconds s")
        RestartWorker.enqueueReboot(context, REBOOT_WORK_NAME, delaySeconds, ExistingWorkPolicy.REPLACE)
    }
}
