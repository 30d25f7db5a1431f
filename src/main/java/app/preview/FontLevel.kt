package app.preview

/** A text size level of the widget layouts (1 to 20), as a key of the font size maps. */
data class FontLevel(val value: Int) {
    companion object {
        /**
         * The text size of each level 1 to 20 as a share of the widget's one-row height: level 1 is
         * a tenth of it and each level adds a fiftieth.
         */
        val defaultSizes: Map<FontLevel, Float> = (1..20).associate { level -> FontLevel(level) to 0.1f + (level - 1) * 0.02f }
    }
}
