package app.widget

import androidx.compose.runtime.Composer
import com.samsung.android.sm.widgetapp.data.WidgetConfig

/**
 * The restart block of a widget layout: composes [owner]'s layout again with the arguments of its
 * last composition. [branch] is the layout branch that stored it.
 */
class ContentRestart(
    private val owner: WidgetContent,
    private val durationTime: Int,
    private val widgetConfig: WidgetConfig,
    private val theme: androidx.datastore.preferences.protobuf.j_2,
    private val action: a3.a_2,
    private val changed: Int,
    private val branch: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        owner.Content(durationTime, widgetConfig, theme, action, composer, androidx.compose.runtime.m_2.v(changed or 1))
    }
}
