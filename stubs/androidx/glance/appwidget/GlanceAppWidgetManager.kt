// Stand-in for Glance GlanceAppWidgetManager: finds the placed widgets of a Glance widget class and their ids.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.GlanceId

class GlanceAppWidgetManager(private val context: Context) {
    private val appWidgetManager = AppWidgetManager.getInstance(context)

    /** The ids of every placed widget whose receiver shows a [provider] widget. */
    suspend fun <T : Any> getGlanceIds(provider: Class<T>): List<GlanceId> {
        val ids = ArrayList<GlanceId>()
        for (info in appWidgetManager.getInstalledProvidersForPackage(context.packageName, null)) {
            val receiver = try {
                Class.forName(info.provider.className).getDeclaredConstructor().newInstance()
            } catch (e: ReflectiveOperationException) {
                continue
            }
            if (receiver is GlanceAppWidgetReceiver && provider.isInstance(receiver.glanceAppWidget)) {
                appWidgetManager.getAppWidgetIds(info.provider).mapTo(ids) { b3.p_2(it) }
            }
        }
        return ids
    }

    fun getAppWidgetId(glanceId: GlanceId): Int {
        require(glanceId is b3.p_2) { "This method only accepts App Widget Glance Id" }
        return glanceId.a
    }

    fun getGlanceIdBy(appWidgetId: Int): GlanceId = b3.p_2(appWidgetId)
}
