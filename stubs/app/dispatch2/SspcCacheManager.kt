// Stand-in for Glance's Session as the one-time update calls it under the name SspcCacheManager: processSession turns
// a snapshot of the composed element tree into the widget's views and answers whether it did (the session's
// recompose, app.glance.widget.WidgetSession, under this name).
package app.dispatch2

import android.content.Context

interface SspcCacheManager {
    suspend fun processSession(context: Context, root: widgettree.WidgetNode): Boolean
}
