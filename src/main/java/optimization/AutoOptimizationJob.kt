package optimization

import androidx.compose.runtime.v_2
import androidx.datastore.preferences.protobuf.j_2
import app.battery.SmHelper
import app.monitor.ProgressWidgetContent
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import widget.progress.WidgetProgressStyle
import widgetui.ResourceImage

/**
 * The memory section's data source of the widget rows: the memory progress that [source] reads
 * for the widget, drawn with the widget's [theme].
 */
class AutoOptimizationJob(val source: SmHelper, val theme: j_2) {
    fun renderMemoryWidget(
        widgetId: Int,
        widgetConfig: WidgetConfig,
        modifier: z2.n_2,
        style: WidgetProgressStyle,
        value: Float,
        composer: v_2,
        changed: Int
    ) {
        ProgressWidgetContent.render(
            theme,
            R.layout.unified_widget_progress_gradient_ram,
            R.string.title_ram,
            ResourceImage(R.drawable.ic_memory),
            source.buildRamProgressData(widgetId),
            modifier,
            style,
            value,
            composer,
            changed
        )
    }
}
