package widget

import androidx.compose.runtime.e0_2
import androidx.compose.runtime.v_2
import app.common.CommonUtils
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import compose.EmptyModifier
import compose.WidgetLocals
import layout.ColumnLayoutScope
import saver.BatterySaverUtils
import thread.ThreadIdUtil

/**
 * Column content of the widget: a full-width section that takes the height left in the column,
 * followed by a full-width section 0.385 of the local size's height tall.
 */
class WidgetColumnContent(
    val themeProvider: ThemeProvider,
    val appWidgetId: Int,
    val widgetConfig: WidgetConfig,
    val callback: WidgetView
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val columnScope = p1 as ColumnLayoutScope
        val composer = p2 as v_2
        p3 as Int
        val contentModifier = EmptyModifier
        BatterySaverUtils.box(columnScope.expand(CommonUtils.withWidthFill(contentModifier)), null, ThreadIdUtil.composableLambda(1877144055, e0_2(themeProvider, appWidgetId, widgetConfig), composer), composer, 384, 2)
        // The local size is the widget's dp size; a height of 40 gives 15.4.
        val space2 = v1.g_2.height((composer.i(WidgetLocals.localSize) as v1.g_2).a) * 0.385f
        BatterySaverUtils.box(CommonUtils.applyHeight(CommonUtils.withWidthFill(contentModifier), space2), null, ThreadIdUtil.composableLambda(1161130976, WidgetContentLambda2(appWidgetId, callback, themeProvider, space2, widgetConfig), composer), composer, 384, 2)
        return Unit
    }
}
