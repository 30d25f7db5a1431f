package app.obnerel

import android.content.res.Resources

/**
 * Display choices that depend on the system configuration.
 */
object DisplayUtils {
    /**
     * Status text is shown as one view rather than one view per segment when the system font is
     * enlarged, so that large text wraps as a whole.
     */
    @JvmStatic
    fun useSingleLine(): Boolean = Resources.getSystem().configuration.fontScale > 1.0f
}
