package tagging

import android.widget.TextView

/**
 * An item whose tag colour is to be shown, and the text view that shows it.
 */
class TagItem(@JvmField val item: Item, @JvmField val textView: TextView) {
    /** A tagged item: where it comes from and its id there. */
    interface Item {
        fun getSource(): Enum<*>

        val id: Any?
    }
}
