package app.zalbemex

import android.content.Context
import android.content.SharedPreferences

/**
 * The lock screen failure tips' state: whether the user is to be told to back up the device, and
 * whether a service center visit is to be suggested, kept in one preference file.
 */
class TipsProvider private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** Sets whether a backup is needed. */
    fun AppBakRes(needed: Boolean) {
        prefs.edit().putBoolean(KEY_BACKUP_NEEDED, needed).apply()
    }

    /** Sets whether a service center visit is needed. */
    fun updateCsReservedRes(needed: Boolean) {
        prefs.edit().putBoolean(KEY_CS_VISIT_NEEDED, needed).apply()
    }

    companion object {
        private const val PREF_NAME = "lockdown_tips"
        private const val KEY_BACKUP_NEEDED = "backup_needed"
        private const val KEY_CS_VISIT_NEEDED = "cs_visit_needed"

        @Volatile
        private var instance: TipsProvider? = null

        /** The one instance of this process, made on first use with the application context. */
        @JvmStatic
        fun getInstance(context: Context): TipsProvider =
            instance ?: synchronized(this) {
                instance ?: TipsProvider(context.applicationContext).also { instance = it }
            }
    }
}
