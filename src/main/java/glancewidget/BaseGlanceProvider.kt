package glancewidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Receiver of the glance widget. Its widget is the glance widget the widget manager
 * looks its placed widgets up by (app.widget.GlanceWidget); updates of
 * its placed widgets are asked of the widget service, which draws them.
 */
open class BaseGlanceProvider : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: Any = app.widget.GlanceWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        context.startService(
            Intent("com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS")
                .setComponent(ComponentName(context, "com.samsung.android.sm.widgetapp.DcWidgetService"))
        )
    }
}
