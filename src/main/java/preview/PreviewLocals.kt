package preview

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.preview.AppWidgetSizeHelper
import app.preview.DefaultSizeHelperProvider

/**
 * Composition locals of the widget layouts. LocalSizeHelper is the widget's size helper; there is
 * no default, so reading it outside a scope that provides one throws.
 */
object PreviewLocals {
    @JvmField
    val LocalSizeHelper: ProvidableCompositionLocal<AppWidgetSizeHelper> = staticCompositionLocalOf(DefaultSizeHelperProvider)
}
