package widget

import accessibility.AccessibilityHelper
import actions.TriAction
import androidx.compose.runtime.v_2
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import composables.ComposableLambdas
import dimens.ComposeDimens
import app.ui.locals.ComposeLocals
import modifier.ComposeModifiers
import preview.PreviewLimits
import scopes.ColumnScope
import scopes.RowScope
import sections.DeviceInfo
import app.datausage.DataUsageHelper
import anomaly.display.RangeUtils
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
) : TriAction {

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
        val rowModifier = ComposeModifiers.instance
        // Kind 0 comes only from the row constructor, and any other kind takes the column path.
        // first and second are cast by kind, so a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val callback = first as WidgetView
                val themeProvider = second as ThemeProvider
                val rowScope = p1 as RowScope
                val composer = p2 as v_2
                p3 as Int
                val tokens = composer.j(ComposeLocals.localToken) as ComposeDimens
                // This uses the same 0.385 factor as WidgetColumnContent.
                val space2 = ComposeDimens.toDp(tokens.value) * 0.385f
                PreviewLimits.value
                AccessibilityHelper.renderAccessibleRow(widgetId, 16, space2, themeProvider, composer, 0)
                val weighted = rowScope.weight(RangeUtils.fillWidth(rowModifier))
                // In the row, maxHeight is applied as padding around the weighted section, not as
                // its height.
                DeviceInfo.Section(RangeUtils.padding(weighted, maxHeight), null, ComposableLambdas.composableLambda(-670386270, WidgetContentLambda2(callback, widgetId, widgetConfig, themeProvider, maxHeight), composer), composer, 384, 2)
            }
            else -> {
                val data = first as WidgetData
                val holder = second as WidgetDataHolder
                val columnScope = p1 as ColumnScope
                val composer = p2 as v_2
                p3 as Int
                val space1 = columnScope.align(RangeUtils.fillWidth(rowModifier))
                // Example: maxHeight 200 with top and bottom padding 10 each leaves 180. With
                // spacing 20, each section gets (180 - 20) / 2 = 80.
                val contentHeight = maxHeight - data.paddingTop - data.paddingBottom
                val spacing = data.spacing
                // Both sections share the height left after the spacer.
                val imgSize = (contentHeight - spacing) / 2
                // The holder assigns both data sources before it builds this lambda, so they are
                // set by the time it runs. Storage comes first, then the spacer, then memory.
                holder.storageDataSource.debug(widgetId, widgetConfig, space1, data, imgSize, composer, 0)
                // The spacer's padding is data.spacing, the same amount taken out of the height
                // above.
                DataUsageHelper.renderComposable(RangeUtils.padding(rowModifier, spacing), composer, 0)
                holder.memoryDataSource.renderRamProgress(widgetId, widgetConfig, space1, data, imgSize, composer, 0)
            }
        }
        return Unit
    }
}
