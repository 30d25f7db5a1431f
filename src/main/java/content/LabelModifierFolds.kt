package content

import widget.BackgroundModifier
import widget.WidgetModifier

/** Splits the element a label draws itself (first) off the rest of the modifier (second). */
object LabelModifierFolds {
    @JvmField
    val labelFold: (Pair<Any?, WidgetModifier>, z2.m_2) -> Pair<Any?, WidgetModifier> = { acc, element ->
        if (element is BackgroundModifier) Pair(element, acc.second) else Pair(acc.first, acc.second then element)
    }
}
