package app.preview

/** The paddings of a widget part; the same type as preview.PaddingProvider. */
typealias SectionPadding = preview.PaddingProvider

/** The paddings of a widget part; the same type as preview.PaddingProvider. */
typealias PaddingValues = preview.PaddingProvider
