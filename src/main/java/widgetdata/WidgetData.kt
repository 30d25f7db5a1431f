package widgetdata

/**
 * How a widget's content is laid out: its paddings, text size, content color and the description it shows (as the
 * theme and the widget's size give them), and the spacing between its rows (in dp).
 */
data class WidgetData(
    val paddingStart: Float,
    val paddingEnd: Float,
    val paddingTop: Float,
    val paddingBottom: Float,
    val textSize: Float,
    val contentColor: Any?,
    val descriptionView: Any?,
    val spacing: Float,
)
