package device

import app.analytics.util.DeviceInfoUtils

/** Foldable checks for the glance widget settings screen, and UI library dependent timing and padding. */
object DeviceUtils {
    /** A flip foldable that is folded now (the cover screen is in use). */
    @JvmStatic
    fun isFlipFolded(): Boolean = DeviceInfoUtils.isFlipFolded()

    @JvmStatic
    fun isFoldableDevice(): Boolean = DeviceInfoUtils.isFoldable()

    /** From UI library 17.5 on, a searched setting stays highlighted longer before the follow-up runs. */
    @JvmStatic
    fun isHighlightDelayed(): Boolean = app.glance2.GlanceHelper.isSeslAtLeast170500()

    /** From UI library 18 on, the floating app bar brings its own padding, so the layout adds none. */
    @JvmStatic
    fun isFloatingPaddingDisabled(): Boolean = app.glance2.GlanceHelper.isSeslAtLeast180000()

    /** Logs the event of the screen for the analytics of the given context's app. */
    @JvmStatic
    fun insertEventLog(context: android.content.Context, screenId: String, eventId: String) =
        com.samsung.android.sm.base.AnalyticsLogger.insertEventLog(screenId, eventId)
}
