package widget

import androidx.compose.runtime.v_2
import anomaly.display.DispatchHelper
import com.samsung.android.sm.widgetapp.data.WidgetConfig

/**
 * Composes a widget part again with the arguments it was first composed with: kind 1 the storage
 * part ([DispatchHelper.StorageWidgetContent]), any other kind the widget's data rows
 * ([WidgetDataHolder.content]). The caller's changed flags are passed on with bit 0 set.
 */
class TypeParams(
    val target: Any,
    val widgetId: Int,
    val config: WidgetConfig,
    val modifier: Any?,
    val data: Any?,
    val height: Float,
    val changed: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val flags = androidx.compose.runtime.m_2.v(changed or 1)
        when (kind) {
            1 -> (target as DispatchHelper).StorageWidgetContent(
                widgetId, config, modifier as WidgetModifier, data as widgetdata.WidgetData, height, composer as v_2, flags
            )
            else -> (target as WidgetDataHolder).content(
                widgetId, config, modifier as ThemeProvider, data as widgetdata.WidgetData, height, composer as v_2, flags
            )
        }
        return Unit
    }
}
