package app.zalbemex

import android.content.Context
import java.util.Calendar
import java.util.Random

/** Sets the routine optimization alarm: the next day at 2:00, plus a random offset. */
object RoutineOptimizationJob {
    /** Request id of the routine optimization alarm. */
    const val REQUEST_ID = 3
    const val START_HOUR = 2
    const val WINDOW_MINUTES = 180

    /**
     * Sets the alarm for type. With EventReceiver.set_exact_alarm the offset is 0, else a random
     * minute in the window.
     */
    @JvmStatic
    fun setRoutineOptAlarm(context: Context, type: Int) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, 1)
        cal.set(Calendar.HOUR_OF_DAY, START_HOUR)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        if (!EventReceiver.set_exact_alarm) {
            cal.add(Calendar.MINUTE, Random().nextInt(WINDOW_MINUTES))
        }
        android.util.Log.i("RoutineOptimizationJob", "setRoutineOptAlarm type $type at ${cal.timeInMillis}")
        AlarmUtil.setAlarm(context, REQUEST_ID, cal.timeInMillis / Const.MILLISECOND)
    }
}
