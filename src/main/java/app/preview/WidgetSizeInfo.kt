package app.preview

import androidx.compose.ui.unit.Dp

/**
 * The text sizes, paddings and row heights a widget host gives for one host key and orientation.
 */
data class WidgetSizeInfo(
    val hostKey: Int,
    val isPortrait: Boolean,
    val fontSizes: Map<FontLevel, Dp>,
    val paddings: Map<PaddingLevel, Dp>,
    val columnHeights: Map<Int, Dp>,
)

/** The sizes resolved last, for one widget id; [reset] asks the next reader to resolve them again. */
object SizeCache {
    @JvmField
    var cachedId: Int = android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID

    @JvmField
    var cachedLayouts: List<WidgetSizeInfo> = emptyList()

    @JvmField
    var reset: Boolean = false
}
