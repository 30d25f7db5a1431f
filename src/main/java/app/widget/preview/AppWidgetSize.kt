package app.widget.preview

import app.preview.SizeLists

/** A glance widget size flag as log text. */
object AppWidgetSize {
    @JvmStatic
    fun describe(size: Int): String = SizeLists.sizeDescribe(size)
}
