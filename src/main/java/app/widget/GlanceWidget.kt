/*
 * Supplies b3.f1_2 with composable content: c builds the widget body from a WidgetConfigManager
 * for the given id's a value, d builds a preview for a widget category through PreviewSizeLambda,
 * and both pass the result to el.c_2.V.
 */
package app.widget

import android.content.Context

class GlanceWidget : b3.f1_2() {

    override suspend fun c(context: Context, id: b3.p_2) {
        val appWidgetId = id.a
        val widgetState = androidx.picker3.widget.WidgetConfigManager(context, appWidgetId)
        val content = b0.f_2(2043303896, true, androidx.compose.runtime.WidgetContentLambda(widgetState, this))
        el.c_2.V(content)
    }

    override suspend fun d(context: Context, widgetCategory: Int) {
        val content = b0.f_2(-1062060474, true, PreviewSizeLambda(context, widgetCategory))
        el.c_2.V(content)
    }

    companion object {
        @JvmField
        val widgetStateKey = s2.e_2("widgetStateKey")

        @JvmField
        val updateTimeKey = s2.e_2("widgetUpdateTimeKey")
    }
}
