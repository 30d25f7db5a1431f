package app.zalbemex

import android.content.Context

/**
 * The setting suggestion's test overrides: the cycle, in milliseconds, after which an untouched
 * suggestion is noticed again, and the flag that applies a suggested setting whatever the
 * conditions.
 */
object SettingSuggestionUtil {
    private const val PREF_NAME = "setting_suggestion"
    private const val KEY_NOTICE_INTACT_CYCLE = "notice_intact_cycle"

    /** Applies the suggested setting regardless of its conditions; kept in memory only. */
    @JvmField
    var TEST_PREF_APPLY_FORCED: Boolean = false

    @JvmStatic
    fun updateNoticeIntactCycle(context: Context, cycle: Long) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putLong(KEY_NOTICE_INTACT_CYCLE, cycle).apply()
    }

    /** Drops the override, so the original cycle applies again. */
    @JvmStatic
    fun clearNoticeIntactCycle(context: Context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .remove(KEY_NOTICE_INTACT_CYCLE).apply()
    }
}
