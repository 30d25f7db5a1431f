package ah

import widget.WidgetRenderer
import widget.WidgetView

/**
 * A value made on first use for its [owner], chosen by [kind]: 22 the renderer of a glance widget
 * view, over the view's context.
 */
class a_2(private val kind: Int, private val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        22 -> WidgetRenderer((owner as WidgetView).context)
        else -> throw IllegalArgumentException("a_2 kind $kind")
    }
}
