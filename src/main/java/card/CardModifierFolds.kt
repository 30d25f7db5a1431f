package card

import widget.BackgroundModifier
import widget.WidgetModifier

/** Splits the element a card or row draws itself (first) off the rest of the modifier (second). */
object CardModifierFolds {
    @JvmField
    val contentFold: (Pair<Any?, WidgetModifier>, z2.m_2) -> Pair<Any?, WidgetModifier> = { acc, element ->
        if (element is BackgroundModifier) Pair(element, acc.second) else Pair(acc.first, acc.second then element)
    }

    @JvmField
    val rowFold: (Pair<Any?, WidgetModifier>, z2.m_2) -> Pair<Any?, WidgetModifier> = contentFold
}
