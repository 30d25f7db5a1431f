package app.preview

/**
 * Where the widget previews come from: the host's own style (fixed default sizes), the host's size keys,
 * or the preview template built from the cell sizes.
 */
enum class AnimationSource {
    HostStyle,
    HostKey,
    Template,
}
