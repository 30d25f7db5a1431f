// Stand-in for Glance's findModifier folds (as iconbutton.ModifierLookups): each keeps the last element of its type
// (width, height, appearance) that a modifier holds, or the initial value when there is none.
package iconbutton

import styling.AppearanceModifier

object ModifierLookups {
    @JvmField
    val widthLookup: Function2<Any?, z2.m_2, Any?> = { found, element -> if (element is l3.u_2) element else found }

    @JvmField
    val heightLookup: Function2<Any?, z2.m_2, Any?> = { found, element -> if (element is l3.o_2) element else found }

    @JvmField
    val appearanceLookup: Function2<Any?, z2.m_2, Any?> =
        { found, element -> if (element is AppearanceModifier) element else found }
}
