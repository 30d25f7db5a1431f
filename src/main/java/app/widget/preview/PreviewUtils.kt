package app.widget.preview

import app.preview.DeviceInfo
import app.preview.WidgetSizeUtils

/** The widget size helpers of the previews, under the names the preview maps use. */
object PreviewUtils {
    val logPrefix: String
        get() = WidgetSizeUtils.logPrefix

    /** A host's semWidgetSize value as a widget size: a power of two from 1 to 64, else 0. */
    fun toWidgetSize(value: Int): Int = if (value in 1..64 && Integer.bitCount(value) == 1) value else 0

    /** The preview key of an orientation: its size flag. */
    fun toScreenKey(orientation: Int): Int = WidgetSizeUtils.toSizeFlag(orientation)
}

/** How the preview template is laid out. */
object PreviewConfig {
    /** Tablets use the alternate cell sizes. */
    fun useAlternateCells(): Boolean = DeviceInfo.isTablet()
}
