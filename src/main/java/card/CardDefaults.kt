package card

import preview.PreviewModifier
import preview.PreviewPadding

object CardDefaults {
    /** A card's layout when the caller gives none: no padding. */
    @JvmStatic
    fun defaultModifier(): PreviewModifier = PreviewPadding(0, 0, 0, 0)

    /** A row's layout when the caller gives none: no padding. */
    @JvmField
    val rowModifier: PreviewModifier = PreviewPadding(0, 0, 0, 0)
}
