package app.widget.preview

/**
 * The widget background shapes by their stored number (WidgetConfig.bgShape): the five of the
 * shape picker, then the leaf shapes whose preview outlines the preview draws.
 */
enum class WidgetShape {
    Default,
    RightLeaf,
    LeftLeaf,
    RightSpeechBalloon,
    LeftSpeechBalloon,
    LeafBud1,
    LeafBud2,
    LeafSprout1,
    LeafSprout2;

    companion object {
        /** The shape stored as [value]; Default for a number without a shape. */
        @JvmStatic
        fun of(value: Int): WidgetShape = entries.getOrElse(value) { Default }
    }
}
