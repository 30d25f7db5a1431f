// Stand-in for Glance's Session as called under the name WidgetSession: a widget's session, known by its id, that
// turns a snapshot of the composed element tree into the widget's views (recompose answers whether it did).
package app.glance.widget

import android.content.Context

interface WidgetSession {
    val id: String

    suspend fun recompose(context: Context, root: widgettree.WidgetNode): Boolean
}
