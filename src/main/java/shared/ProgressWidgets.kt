package shared

import androidx.compose.runtime.v_2
import androidx.datastore.preferences.protobuf.j_2
import app.monitor.ProgressWidgetContent
import widget.WidgetModifier
import widget.progress.AnimationProgressData
import widget.progress.WidgetProgressStyle
import widgetdata.WidgetData
import widgetui.ResourceImage

/** The progress widgets (storage, memory) under the name the storage widget content calls them by. */
object ProgressWidgets {
    /** One progress widget: ProgressWidgetContent, with the layout spec as its progress style. */
    @JvmStatic
    fun ProgressWidget(
        theme: j_2,
        layoutRes: Int,
        titleRes: Int,
        icon: ResourceImage,
        data: AnimationProgressData,
        modifier: WidgetModifier,
        spec: WidgetData,
        value: Float,
        composer: v_2,
        changed: Int
    ) {
        ProgressWidgetContent.render(
            theme, layoutRes, titleRes, icon, data, modifier.chain, WidgetProgressStyle.of(spec), value, composer, changed
        )
    }
}
