/*
 * Renders a preview by mapping widgetType to a WidgetView variant, then calling that view's
 * renderContent with height as the first argument.
 */
package widget

import android.content.Context

/**
 * Renders the preview of a widget, choosing the view variant from the widget type.
 */
class WidgetPreview(
    val context: Context,
    val widgetType: Int,
    val height: Int,
) : vl.n_2 {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as androidx.compose.runtime.v_2
        val changed = p2 as Int
        // For changed = 2 the second argument is false (2 and 3 is 2). For changed = 0, 1 or 3 it
        // is true.
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            tk.b_2.b
            // Worked mapping: type 1 gives 3, 2 gives 2, 4 gives 4, 8 gives 1 and 16 gives 0. Any
            // other type, including 0, falls back to 2.
            val rendererStyle = when (widgetType) {
                1 -> 3
                else ->  when(widgetType) {
                    2 -> 2
                    4 -> 4
                    8 -> 1
                    16 -> 0
                    else -> 2
                }
            }
            val view = WidgetView(context, rendererStyle)
            view.renderContent(height, composer, 0)
        } else {
            composer.R()
        }
        return kotlin.Unit
    }
}
