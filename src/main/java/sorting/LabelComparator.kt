package sorting

import java.text.Collator

/**
 * Orders labels as the current locale sorts text. [kind] tells the call sites apart; [owner] is the
 * object that made it.
 */
class LabelComparator(val kind: Int, val owner: Any?) : Comparator<Any?> {
    private val collator: Collator = Collator.getInstance()

    override fun compare(first: Any?, second: Any?): Int = collator.compare(first?.toString() ?: "", second?.toString() ?: "")
}
