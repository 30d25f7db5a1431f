// Stand-in for the maker of a Glance widget's event handler as called under the name HandlerFactory: the handler of
// one app widget id.
package app.glance.widget

import android.content.Context

interface HandlerFactory {
    suspend fun createHandler(context: Context, appWidgetId: Int): Function2<*, *, *>
}
