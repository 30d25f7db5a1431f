package app.continuation

import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import app.widget.GlanceWidget
import kotlin.coroutines.Continuation

/**
 * The update block that GlanceWidgetManager runs for each placed widget before it updates it: it
 * stores the widget's status (1 idle, 2 scanning, 3 freed, 4 refreshing) under
 * GlanceWidget.widgetStateKey in the widget's state, and the time of the update under
 * GlanceWidget.updateTimeKey, which the content reads so that it follows each update. Kind 0 is the
 * manager's primary block and kind 1 its periodic one; both store the same.
 */
class WidgetSuspendLambda(
    @JvmField val manager: GlanceWidgetManager,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : suspend (GlanceId, Int) -> Any? {

    override suspend fun invoke(glanceId: GlanceId, status: Int): Any? {
        updateAppWidgetState(manager.context, glanceId) { state ->
            state[GlanceWidget.widgetStateKey] = status
            state[GlanceWidget.updateTimeKey] = System.currentTimeMillis()
        }
        return Unit
    }
}
