package widget

import androidx.compose.runtime.v_2
import app.analytics.util.SecurityController
import app.ui.locals.TextStyle
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import widgetdata.WidgetData

/**
 * Composes the memory part of a widget again with the arguments it was first composed with
 * ([SecurityController.renderRamProgress]); the caller's changed flags are passed on with bit 0
 * set. [kind] 0 is the only one used.
 */
class WidgetRecomposer(
    val target: SecurityController,
    val widgetId: Int,
    val config: WidgetConfig,
    val modifier: TextStyle?,
    val data: WidgetData?,
    val height: Float,
    val changed: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        target.renderRamProgress(widgetId, config, modifier, data, height, composer as v_2, androidx.compose.runtime.m_2.v(changed or 1))
        return Unit
    }
}
