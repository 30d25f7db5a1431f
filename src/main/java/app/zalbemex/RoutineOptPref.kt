package app.zalbemex

import android.content.Context
import android.content.SharedPreferences

/**
 * The routine optimization's saved state: its resume time and the type, count, time and thermal
 * data of its last notification, each kept as text in one preference file.
 */
class RoutineOptPref private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun setPrefsResumeTime(time: String) {
        prefs.edit().putString(KEY_RESUME_TIME, time).apply()
    }

    fun setPrefsRoutineNotifyType(type: String) {
        prefs.edit().putString(KEY_NOTIFY_TYPE, type).apply()
    }

    fun setPrefsRoutineNotifyCount(count: String) {
        prefs.edit().putString(KEY_NOTIFY_COUNT, count).apply()
    }

    fun setPrefsRoutineNotifyTime(time: String) {
        prefs.edit().putString(KEY_NOTIFY_TIME, time).apply()
    }

    fun setPrefsRoutineNotifyThermalData(data: String) {
        prefs.edit().putString(KEY_NOTIFY_THERMAL_DATA, data).apply()
    }

    companion object {
        private const val PREF_NAME = "routine_opt_pref"
        private const val KEY_RESUME_TIME = "resume_time"
        private const val KEY_NOTIFY_TYPE = "routine_notify_type"
        private const val KEY_NOTIFY_COUNT = "routine_notify_count"
        private const val KEY_NOTIFY_TIME = "routine_notify_time"
        private const val KEY_NOTIFY_THERMAL_DATA = "routine_notify_thermal_data"

        @Volatile
        private var instance: RoutineOptPref? = null

        /** The one instance of this process, made on first use with the application context. */
        @JvmStatic
        fun getInstance(context: Context): RoutineOptPref =
            instance ?: synchronized(this) {
                instance ?: RoutineOptPref(context.applicationContext).also { instance = it }
            }
    }
}
