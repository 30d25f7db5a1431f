package app.preview

/**
 * The style of a widget text's font, by its value.
 */
class WidgetStyle(val value: Int)
