// The text platform savers (under the name app.codec.ScrollCallback): paragraph platform style, emoji match,
// line break and text motion, restored through the restore lambdas app.codec.ClickListener by kind.
package app.codec

import text.TextSavers.Saver

object ScrollCallback {
    private fun restoredBy(kind: Int) = Saver({ it }, { ClickListener(kind).invoke(it) })

    @JvmField val debugIntentSenderSaver = restoredBy(9)
    @JvmField val backupStateQuerySaver = restoredBy(10)
    @JvmField val sizeValueSaver = restoredBy(11)
    @JvmField val flagSaver = restoredBy(12)
    @JvmField val boolValueSaver = restoredBy(13)
}
