/*
 * Produces widget content for a group of app-widget ids and a preview for a single id. Each path
 * wraps a lambda object with b0.e_2 and hands the result to fk.a_2.q0. c first builds a
 * WidgetConfigManager from id.a. The companion holds two keys, built by s2.e_2 from fixed names.
 */
package widget

import android.content.Context
import app.dispatch2.g1_2

/**
 * Glance widget that provides the widget content and its preview.
 */
class GlanceWidget : g1_2() {
    override suspend fun c(context: Context, id: b3.p_2) {
        val appWidgetIds = id.a
        val helper = androidx.picker3.widget.WidgetConfigManager(context, appWidgetIds)
        val content = androidx.compose.runtime.WidgetContentLambda(helper, this)
        val composable = b0.e_2(2043303896, true, content)
        fk.a_2.q0(composable)
    }

    /**
     * Renders a single widget id through WelraTiaPreviewLambda.
     */
    override suspend fun d(context: Context, widgetId: Int) {
        val content = WelraTiaPreviewLambda(context, widgetId)
        val composable = b0.e_2(-1062060474, true, content)
        fk.a_2.q0(composable)
    }

    companion object {
        val stateKey = s2.e_2("widgetStateKey")
        val updateTimeKey = s2.e_2("widgetUpdateTimeKey")
    }
}
