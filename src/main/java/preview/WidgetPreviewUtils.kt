package preview

import android.os.Bundle

/** Facts about a placed widget read from its options. */
object WidgetPreviewUtils {
    /** The number of cells the widget covers (its column span times its row span, 0 when unknown). */
    @JvmStatic
    fun getCellCount(options: Bundle): Int =
        options.getInt("semAppWidgetColumnSpan", 0) * options.getInt("semAppWidgetRowSpan", 0)
}
