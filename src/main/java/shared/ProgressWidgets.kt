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

/**
 * The progress widget content under the names one version of the widgets calls: its layout spec
 * is the progress style (paddings as margins, spacing as the spacer, content color and description
 * option as the sub-text color and text display option), and the content is drawn as
 * [ProgressWidgetContent] draws it.
 */
object ProgressWidgets {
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
        changed: Int,
    ) {
        val style = WidgetProgressStyle(
            spec.paddingTop,
            spec.paddingBottom,
            spec.paddingStart,
            spec.spacing,
            spec.textSize,
            spec.contentColor as t3.a_2,
            spec.descriptionView as LayoutMode,
        )
        ProgressWidgetContent.render(theme, layoutRes, titleRes, icon, data, modifier.chain, style, value, composer, changed)
    }
}
