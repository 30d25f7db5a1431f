// Stand-in for Glance GlanceAppWidget (short name g1_2): the widget class an app extends. provideGlance (c) gives
// the content of one placed widget, providePreview (d) the content of its picker preview; update asks for a placed
// widget's content again, and the content it provides goes to the widget's session.
package app.dispatch2

import android.content.Context
import androidx.glance.GlanceId

abstract class g1_2 {
    /** The widget's name in logs: its class name. */
    open val name: String
        get() = javaClass.name

    /** provideGlance: provides the content of the placed widget [id]. */
    abstract suspend fun c(context: Context, id: b3.p_2)

    /** providePreview: provides the content of the widget's preview for [widgetCategory]; none by default. */
    open suspend fun d(context: Context, widgetCategory: Int) {
    }

    /** provideContent: runs [content], the block that provides the widget's content in its session. */
    open suspend fun provideContent(context: Context, content: suspend (Context) -> Unit) {
        content(context)
    }

    /** Provides the content of the placed widget [id] again; its session draws it for the host. */
    open suspend fun update(context: Context, id: GlanceId) {
        c(context, id as b3.p_2)
        app.widget.preview.PlacedWidgetSession.draw(context, this, id)
    }
}
