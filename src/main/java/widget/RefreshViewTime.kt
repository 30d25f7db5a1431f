package widget

import androidx.compose.runtime.v_2
import app.widget.c

/**
 * The refresh time of the widget rows under the short name this row calls it by: the same label
 * as o6.o_2.c, the date and time in [color] at font size [scale].
 */
fun o0.b_2.g(widgetId: Int, color: Long, scale: Float, composer: v_2, changed: Int) =
    o6.o_2.c(widgetId, color, scale, composer, changed)
