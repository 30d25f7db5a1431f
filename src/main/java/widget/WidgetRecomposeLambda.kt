package widget

import androidx.compose.runtime.Composer
import com.samsung.android.sm.widgetapp.data.WidgetConfig

/**
 * The restart block of a widget view's layout: draws [owner]'s layout again with the arguments of
 * its last composition. [branch] is the layout branch that stored it.
 */
class WidgetRecomposeLambda(
    private val owner: WidgetView,
    private val widgetId: Int,
    private val config: WidgetConfig,
    private val theme: ThemeProvider,
    private val size: a3.a_2,
    private val changed: Int,
    private val branch: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        owner.renderWidget(widgetId, config, theme, size, composer, androidx.compose.runtime.m_2.v(changed or 1))
    }
}
