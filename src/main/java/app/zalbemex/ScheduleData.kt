package app.zalbemex

import android.content.Context

/**
 * The routine optimization's schedule state: whether the optimization is scheduled and whether a
 * paused optimization is to resume, kept in one preference file.
 */
object ScheduleData {
    private const val PREF_NAME = "routine_opt_schedule"
    private const val KEY_SCHEDULED = "optimization_schedule"
    private const val KEY_RESUME = "optimization_resume"

    @JvmStatic
    fun setOptimizationSchedule(context: Context, scheduled: Boolean) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_SCHEDULED, scheduled).apply()
    }

    @JvmStatic
    fun setOptimizationResume(context: Context, resume: Boolean) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_RESUME, resume).apply()
    }
}
