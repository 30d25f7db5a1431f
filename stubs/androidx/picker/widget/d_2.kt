// Stand-in for the SESL app picker's list view (short name d_2 in androidx.picker.widget): b3 holds the view data the
// list shows (c), and c3 the selection whose listener (b) is reset with the selectable items of that list.
package androidx.picker.widget

import androidx.picker.loader.select.SelectableItem

open class d_2 {
    @JvmField
    val b3 = ViewData()

    @JvmField
    val c3 = Selection()

    class ViewData {
        @JvmField
        var c: List<a5.h> = emptyList()
    }

    class Selection {
        @JvmField
        var b: Listener? = null
    }

    fun interface Listener {
        fun reset(items: List<SelectableItem>)
    }
}
