// Stand-in for Compose text's savers (as text.TextSavers): how text values are saved to and restored from plain lists
// and numbers. The restore steps are the runtime's restore lambdas (androidx.compose.runtime.h1), by kind.
package text

import androidx.compose.runtime.h1

object TextSavers {
    /** A saver: save turns a value into a savable form, restore turns it back. */
    class Saver(val save: (Any?) -> Any?, val restore: (Any) -> Any?)

    private fun restoredBy(kind: Int) = Saver({ it }, { h1(kind).invoke(it) })

    @JvmField val linkStylesSaver = restoredBy(8)
    @JvmField val rangeListSaver = restoredBy(21)
    @JvmField val textUnitSaver = restoredBy(24)
    @JvmField val unitTypeSaver = restoredBy(25)
    @JvmField val offsetSaver = restoredBy(26)
    @JvmField val localeSaver = restoredBy(28)

    /** A span style is kept as it is. */
    @JvmField val spanStyleSaver = Saver({ it }, { it as? TextSpanStyle ?: TextSpanStyle() })

    /** A range is kept as it is. */
    @JvmField val rangeSaver = Saver({ it }, { it as? AnnotationRange })
}
