package app.preview

/** A screen orientation of the widget previews: 1 portrait, 2 landscape. */
data class InteractiveGuideStateManager(val value: Int) {
    companion object {
        /** Portrait, then landscape. */
        @JvmField
        val all = listOf(InteractiveGuideStateManager(1), InteractiveGuideStateManager(2))
    }
}
