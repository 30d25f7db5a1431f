package app.preview

/** How the widget previews are handed to the host: a normal or suggested preview, or a live template. */
enum class PreviewStyle {
    NORMAL,
    SUGGESTED,
    LIVE,
}
