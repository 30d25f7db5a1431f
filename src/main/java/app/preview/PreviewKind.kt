package app.preview

/**
 * The kinds of template preview the widget sets, one per screen orientation the previews are
 * composed for (1 portrait, 2 landscape, the keys of the composed previews).
 */
enum class PreviewKind(val value: Int) {
    PORTRAIT(1),
    LANDSCAPE(2),
}
