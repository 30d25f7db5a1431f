package shared

import androidx.compose.runtime.v_2
import app.monitor.ProgressWidgetContent
import app.widget.LayoutMode
import widget.ThemeProvider
import widget.WidgetModifier
import widget.progress.AnimationProgressData
import widget.progress.WidgetProgressStyle
import widgetdata.WidgetLayoutSpec
import widgetui.ResourceImage

/** The progress widgets (storage, memory) under the name the storage widget content calls them by. */
object ProgressWidgets {
    /**
     * One progress widget: ProgressWidgetContent, with the layout spec as its progress style (its
     * paddings, row spacing, text size, content color and text display mode).
     */
    @JvmStatic
    fun ProgressWidget(
        theme: ThemeProvider,
        layoutRes: Int,
        titleRes: Int,
        icon: ResourceImage,
        data: AnimationProgressData,
        modifier: WidgetModifier,
        spec: WidgetLayoutSpec,
        value: Float,
        composer: v_2,
        changed: Int
    ) {
        val style = WidgetProgressStyle(
            marginTop = spec.paddingTop,
            marginBottom = spec.paddingBottom,
            marginStart = spec.paddingStart,
            spacerHeight = spec.spacing,
            textSize = spec.textSize,
            subTextSecondaryColor = spec.contentColor as t3.a_2,
            textDisplayOption = spec.descriptionView as LayoutMode,
        )
        ProgressWidgetContent.render(theme, layoutRes, titleRes, icon, data, modifier.chain, style, value, composer, changed)
    }
}
