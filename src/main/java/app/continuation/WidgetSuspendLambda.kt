package app.continuation

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget.GlanceWidget
import kotlin.coroutines.Continuation

/**
 * The update block that GlanceWidgetManager runs for each placed widget: it records the widget's
 * status (1 idle, 2 scanning, 3 freed, 4 refreshing) under GlanceWidget.widgetStateKey in the
 * widget's state. Kind 0 is the manager's primary block; kind 1, the periodic update, also records
 * the update time under GlanceWidget.updateTimeKey.
 */
class WidgetSuspendLambda(
    @JvmField val manager: GlanceWidgetManager,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : suspend (GlanceId, Int) -> Any? {

    override suspend fun invoke(glanceId: GlanceId, status: Int): Any? {
        val context = manager.context
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
        val editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putInt(GlanceWidget.widgetStateKey.name + "_" + appWidgetId, status)
        if (kind == 1) {
            editor.putLong(GlanceWidget.updateTimeKey.name + "_" + appWidgetId, System.currentTimeMillis())
        }
        editor.apply()
        return Unit
    }

    companion object {
        const val PREFS_NAME = "glance_widget_state"
    }
}
