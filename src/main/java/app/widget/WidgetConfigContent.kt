/*
 * Fills a column scope with two boxes in order. The first box is expanded across the full width
 * and gets content built from the theme provider, widget id and config. The second has a fixed
 * height derived from the widget size and hosts the WidgetLayoutLambda content with that height.
 */
package app.widget

import app.common.CommonUtils
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import compose.EmptyModifier
import compose.WidgetLocals
import layout.ColumnLayoutScope
import saver.BatterySaverUtils
import thread.ThreadIdUtil

class WidgetConfigContent(
    val themeProvider: androidx.datastore.preferences.protobuf.j_2,
    val widgetId: Int,
    val config: WidgetConfig,
    val content: WidgetContent
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p2: Any?, p4: Any?, p5: Any?): Any? {
        val scope = p2 as ColumnLayoutScope
        val composer = p4 as androidx.compose.runtime.v_2
        val modifier = EmptyModifier
        // scope.expand lets the first box take the height left over after the fixed second row.
        BatterySaverUtils.box(
            scope.expand(CommonUtils.withWidthFill(modifier)), null,
            ThreadIdUtil.composableLambda(1877144055, androidx.compose.runtime.e0_2(this.themeProvider, this.widgetId, this.config), composer),
            composer, 384, 2
        )
        // Second row takes a fixed share of the widget height
        val n = v1.g_2.height((composer.i(WidgetLocals.localSize) as v1.g_2).a) * 0.385f
        BatterySaverUtils.box(
            CommonUtils.applyHeight(CommonUtils.withWidthFill(modifier), n), null,
            ThreadIdUtil.composableLambda(1161130976, WidgetLayoutLambda(this.widgetId, this.content, this.themeProvider, n, this.config), composer),
            composer, 384, 2
        )
        return Unit
    }
}
