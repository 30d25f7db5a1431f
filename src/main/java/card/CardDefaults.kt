package card

import preview.PreviewModifier
import preview.PreviewPadding
import theme.CardStyle

object CardDefaults {
    /** A card's layout when the caller gives none: no padding. */
    @JvmStatic
    fun defaultModifier(): PreviewModifier = PreviewPadding(0, 0, 0, 0)

    /** A row's layout when the caller gives none: no padding. */
    @JvmField
    val rowModifier: PreviewModifier = PreviewPadding(0, 0, 0, 0)

    /** A card's style when the caller's is not kept: no background. */
    @JvmField
    val style: CardStyle = CardStyle(null)
}
