package widget

import app.widget.util.WidgetButton
import androidx.compose.runtime.v_2
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import app.common.CommonUtils
import compose.EmptyModifier
import compose.WidgetLocals
import layout.ColumnLayoutScope
import layout.RowLayoutScope
import preview.PreviewDefaults
import saver.BatterySaverUtils
import thread.ThreadIdUtil
import app.widget.util.ModifierNode
import widgetdata.WidgetData

/**
 * Content lambda for the widget's row (kind 0) or column (kind 1) layout.
 */
class WidgetRowColumnContent private constructor(
    val kind: Int,
    val maxHeight: Float,
    val first: Any,
    val second: Any,
    val widgetId: Int,
    val widgetConfig: WidgetConfig
) : (Any?, Any?, Any?) -> Any? {

    /** Column with the storage section, a spacer and the memory section. */
    constructor(
        maxHeight: Float,
        data: WidgetData,
        holder: WidgetDataHolder,
        widgetId: Int,
        widgetConfig: WidgetConfig
    ) : this(1, maxHeight, data, holder, widgetId, widgetConfig)

    /** Row with the accessible header followed by a section sized by [maxHeight]. */
    constructor(
        widgetId: Int,
        callback: WidgetView,
        themeProvider: ThemeProvider,
        maxHeight: Float,
        widgetConfig: WidgetConfig
    ) : this(0, maxHeight, callback, themeProvider, widgetId, widgetConfig)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val rowModifier = EmptyModifier
        // Kind 0 comes only from the row constructor, and any other kind takes the column path.
        // first and second are cast by kind, so a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val callback = first as WidgetView
                val themeProvider = second as ThemeProvider
                val rowScope = p1 as RowLayoutScope
                val composer = p2 as v_2
                p3 as Int
                // This uses the same 0.385 share of the local size's height as WidgetColumnContent.
                val space2 = v1.g_2.height((composer.i(WidgetLocals.localSize) as v1.g_2).a) * 0.385f
                PreviewDefaults.value
                WidgetButton(widgetId, 16, space2, themeProvider)
                val weighted = rowScope.expand(CommonUtils.withWidthFill(rowModifier))
                // The box next to the button takes maxHeight as its height.
                BatterySaverUtils.box(CommonUtils.applyHeight(weighted, maxHeight), null, ThreadIdUtil.composableLambda(-670386270, WidgetContentLambda2(callback, widgetId, widgetConfig, themeProvider, maxHeight), composer), composer, 384, 2)
            }
            else -> {
                val data = first as WidgetData
                val holder = second as WidgetDataHolder
                val columnScope = p1 as ColumnLayoutScope
                val composer = p2 as v_2
                p3 as Int
                val space1 = columnScope.expand(CommonUtils.withWidthFill(rowModifier))
                // Example: maxHeight 200 with top and bottom padding 10 each leaves 180. With
                // spacing 20, each section gets (180 - 20) / 2 = 80.
                val contentHeight = maxHeight - data.paddingTop - data.paddingBottom
                val spacing = data.spacing
                // Both sections share the height left after the spacer.
                val imgSize = (contentHeight - spacing) / 2
                // The holder assigns both data sources before it builds this lambda, so they are
                // set by the time it runs. Storage comes first, then the spacer, then memory.
                holder.storageDataSource.StorageWidgetContent(widgetId, widgetConfig, widget.WidgetModifier.of(space1), data, imgSize, composer, 0)
                // The spacer's height is data.spacing, the same amount taken out of the height
                // above.
                ModifierNode(CommonUtils.applyHeight(rowModifier, spacing), composer, 0)
                holder.memoryDataSource.renderRamProgress(widgetId, widgetConfig, space1, data, imgSize, composer, 0)
            }
        }
        return Unit
    }
}
