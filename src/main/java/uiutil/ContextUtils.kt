package uiutil

import android.content.Context
import app.layout.FlexibleSpace

/** Layout measures read from a context. */
object ContextUtils {
    /** The horizontal margin of the screen's content: the flexible space at each side. */
    @JvmStatic
    fun getHorizontalMargin(context: Context): Int = FlexibleSpace.getFlexibleWidth(context)
}
