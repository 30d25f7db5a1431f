package preview

/** The themes a glance widget can be drawn in, by the theme index of its settings. */
enum class WidgetTheme {
    Default,
    StyleOne,
    StyleTwo,
    LeafSprout2,
    StyleFour,
}
