package lambdas

import o3.Semantics
import o3.SemanticsConfiguration
import widget.RefreshTimeLabel

/**
 * A semantics block chosen by [kind], given the [value] it describes. Kind 7 (the refresh time text)
 * sets the content description to the label's date and time.
 */
class IndexedLambda(@JvmField val kind: Int, @JvmField val value: Any?) : (Any?) -> Unit {
    override fun invoke(semantics: Any?) {
        val label = value as RefreshTimeLabel
        (semantics as SemanticsConfiguration).props[Semantics.descriptionKey] = listOf(label.displayText)
    }
}
