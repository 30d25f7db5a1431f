package widgetdata

/** The layout values of a widget part (its paddings, text size, colors and spacing) as the storage part takes them: [WidgetData]. */
typealias WidgetLayoutSpec = WidgetData
