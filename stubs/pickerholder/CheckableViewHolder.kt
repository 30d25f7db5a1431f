// Stand-in for the AndroidX app picker's checkable row holder (as pickerholder.CheckableViewHolder):
// a row with the check box whose state the selectable item follows.
package pickerholder

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

open class CheckableViewHolder(itemView: View, @JvmField val checkBox: CheckBox) : RecyclerView.ViewHolder(itemView)
