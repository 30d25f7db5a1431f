package ui

/** A widget image from a drawable resource: the widget resource image. */
typealias DrawableImage = widgetui.ResourceImage
