/*
 * Acts as a three-argument function object that lays out one of two widget bodies, depending on
 * the constructor. Id 1 fills a column with a storage section, a spacer and a memory section. The
 * sections are split evenly from the available height, and the data sources are taken from a
 * WidgetContentRenderer. Id 0 fills a row with a WidgetButton and an expanded full-width box whose
 * height is this.height. In both modes, first and second are cast to the types that mode's
 * constructor stored.
 */
package app.widget

import app.common.CommonUtils
import app.widget.util.ModifierNode
import app.widget.util.WidgetButton
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import compose.EmptyModifier
import compose.WidgetLocals
import preview.PreviewDefaults
import layout.ColumnLayoutScope
import layout.RowLayoutScope
import saver.BatterySaverUtils
import thread.ThreadIdUtil
import widget.progress.WidgetProgressStyle

class WidgetRowContent : (Any?, Any?, Any?) -> Any? {
    val id: Int
    val height: Float
    val first: Any?
    val second: Any?
    val widgetId: Int
    val config: WidgetConfig

    /**
     * Column mode. first is the progress style and second is the renderer whose data sources it
     * reads.
     */
    constructor(height: Float, widgetProgressStyle: WidgetProgressStyle, renderer: WidgetContentRenderer, widgetId: Int, config: WidgetConfig) {
        this.id = 1
        this.height = height
        this.first = widgetProgressStyle
        this.second = renderer
        this.widgetId = widgetId
        this.config = config
    }

    /**
     * Row mode. first is the content and second is the theme provider.
     */
    constructor(widgetId: Int, content: WidgetContent, themeProvider: androidx.datastore.preferences.protobuf.j_2, height: Float, config: WidgetConfig) {
        this.id = 0
        this.widgetId = widgetId
        this.first = content
        this.second = themeProvider
        this.height = height
        this.config = config
    }

    override fun invoke(p2: Any?, p4: Any?, p5: Any?): Any? {
        val modifier = EmptyModifier
        when (this.id) {
            0 -> {
                val content = this.first as WidgetContent
                val themeProvider = this.second as androidx.datastore.preferences.protobuf.j_2
                val scope = p2 as RowLayoutScope
                val composer = p4 as androidx.compose.runtime.v_2
                // With a height of 200 read from WidgetLocals.localSize, n2 is 200 × 0.385 = 77.
                val n2 = v1.g_2.height((composer.i(WidgetLocals.localSize) as v1.g_2).a) * 0.385f
                val defaultValue = PreviewDefaults.value
                val widgetId = this.widgetId
                // The button is created before the box, so it comes first in the row.
                WidgetButton(widgetId, 16, n2, themeProvider)
                val t2 = scope.expand(CommonUtils.withWidthFill(modifier))
                val i2 = this.height
                // The box is expanded across the row and its height is the height passed at
                // construction.
                BatterySaverUtils.box(
                    CommonUtils.applyHeight(t2, i2), null,
                    ThreadIdUtil.composableLambda(-670386270, WidgetLayoutLambda(content, widgetId, this.config, themeProvider, i2), composer),
                    composer, 384, 2
                )
                return Unit
            }
            else -> {
                val widgetProgressStyle = this.first as WidgetProgressStyle
                val widgetContentRenderer = this.second as WidgetContentRenderer
                val scope = p2 as ColumnLayoutScope
                val composer = p4 as androidx.compose.runtime.v_2
                val t = scope.expand(CommonUtils.withWidthFill(modifier))
                // Example: a height of 300, padding of 10 at top and bottom, and spacing of 8 give
                // n = 280. sectionHeight is then (280 − 8) / 2 = 136, and 136 + 8 + 136 fills the
                // 280. Nothing clamps the result, so padding plus spacing larger than the height
                // gives a negative height.
                val n = this.height - widgetProgressStyle.paddingTop - widgetProgressStyle.paddingBottom
                val spacing = widgetProgressStyle.itemSpacing
                // Storage and memory sections share the remaining height around the spacer
                val sectionHeight = (n - spacing) / 2
                // The data sources are assigned by WidgetContentRenderer.renderWidget just before
                // it builds this lambda.
                val storageDataSource = widgetContentRenderer.storageDataSource
                val widgetId = this.widgetId
                // Storage and memory get the same expanded modifier and the same section height.
                // The spacer between them uses only the item spacing as its height.
                storageDataSource.renderStorageWidget(widgetId, this.config, t, widgetProgressStyle, sectionHeight, composer, 0)
                ModifierNode(CommonUtils.applyHeight(modifier, spacing), composer, 0)
                val memoryDataSource = widgetContentRenderer.memoryDataSource
                memoryDataSource.renderMemoryWidget(widgetId, this.config, t, widgetProgressStyle, sectionHeight, composer, 0)
                return Unit
            }
        }
    }
}
