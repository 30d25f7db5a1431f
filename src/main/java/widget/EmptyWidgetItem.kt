package widget

/** Marks a widget item that has nothing to draw: the widget's content skips it. */
interface EmptyWidgetItem
