package o0

import androidx.compose.runtime.Composer
import refresh.RefreshViews

/** The refresh label of the widget rows under the short name they call it by (same as [RefreshViews.label]). */
object a_2 {
    @JvmStatic
    fun d(widgetId: Int, changed: Int, composer: Composer, dark: Boolean) =
        RefreshViews.label(widgetId, changed, composer, dark)
}
