package app.preview

/** Size flags of the glance widget as log text. */
object SizeLists {
    /** The size flag (a power of two, 0 when none) as it is logged. */
    @JvmStatic
    fun sizeDescribe(size: Int): String = if (size == 0) "AppWidgetSize(none)" else "AppWidgetSize($size)"
}
