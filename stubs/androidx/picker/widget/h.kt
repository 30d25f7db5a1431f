// Stand-in for a SESL app picker view (short name h in androidx.picker.widget): Y2 is the adapter of its list, which a
// posted task tells that all items changed (f).
package androidx.picker.widget

import androidx.recyclerview.widget.RecyclerView

open class h {
    lateinit var Y2: RecyclerView.Adapter<*>
}
