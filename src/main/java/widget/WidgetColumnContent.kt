package widget

import actions.TriAction
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.v_2
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import composables.ComposableLambdas
import dimens.ComposeDimens
import app.ui.locals.ComposeLocals
import modifier.ComposeModifiers
import scopes.ColumnScope
import sections.DeviceInfo
import anomaly.display.RangeUtils

/**
 * Column content of the widget: a full-width section followed by a section
 * sized from 0.385 of the local size.
 */
class WidgetColumnContent(
    val themeProvider: ThemeProvider,
    val appWidgetId: Int,
    val widgetConfig: WidgetConfig,
    val callback: WidgetView
) : TriAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val columnScope = p1 as ColumnScope
        val composer = p2 as v_2
        p3 as Int
        val contentModifier = ComposeModifiers.instance
        // This first section spans the full width aligned in the column. The second uses the
        // spacing as padding around its content.
        DeviceInfo.Section(columnScope.align(RangeUtils.fillWidth(contentModifier)), null, ComposableLambdas.composableLambda(1877144055, e0_2(themeProvider, appWidgetId, widgetConfig), composer), composer, 384, 2)
        val tokens = composer.j(ComposeLocals.localToken) as ComposeDimens
        // Spacing is 0.385 of the converted local token. A converted value of 40 gives 15.4.
        val space2 = ComposeDimens.toDp(tokens.value) * 0.385f
        DeviceInfo.Section(RangeUtils.padding(RangeUtils.fillWidth(contentModifier), space2), null, ComposableLambdas.composableLambda(1161130976, WidgetContentLambda2(appWidgetId, callback, themeProvider, space2, widgetConfig), composer), composer, 384, 2)
        return Unit
    }
}
