// Stand-in for Glance's app widget state with the preferences state definition (getAppWidgetState,
// updateAppWidgetState): each placed widget's preferences, kept in the app's shared preferences under the widget's
// id. Values are read by key name (s2.b_2.c); a session gives them to the widget's content as its state.
package androidx.glance.appwidget.state

import android.content.Context
import android.content.SharedPreferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager

/** One widget's state preferences. */
class AppWidgetStatePreferences(private val prefs: SharedPreferences) : s2.b_2() {
    override fun c(key: s2.e_2): Any? = prefs.all[key.name]

    /** Stores [value] (an Int, Long, Boolean, Float or String; null removes it) under [key]. */
    operator fun set(key: s2.e_2, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key.name)
            is Int -> editor.putInt(key.name, value)
            is Long -> editor.putLong(key.name, value)
            is Boolean -> editor.putBoolean(key.name, value)
            is Float -> editor.putFloat(key.name, value)
            else -> editor.putString(key.name, value.toString())
        }
        editor.commit()
    }
}

private fun statePreferences(context: Context, glanceId: GlanceId): AppWidgetStatePreferences {
    val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
    return AppWidgetStatePreferences(
        context.getSharedPreferences("glance_app_widget_state_$appWidgetId", Context.MODE_PRIVATE)
    )
}

/** The state of the placed widget [glanceId]. */
suspend fun getAppWidgetState(context: Context, glanceId: GlanceId): AppWidgetStatePreferences =
    statePreferences(context, glanceId)

/** Changes the state of the placed widget [glanceId] with [update]. */
suspend fun updateAppWidgetState(
    context: Context,
    glanceId: GlanceId,
    update: suspend (AppWidgetStatePreferences) -> Unit
) {
    update(statePreferences(context, glanceId))
}
