/*
 * Row holder that keeps an item binding and four nullable view slots, all starting as null.
 */
package app.battery.ui

import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import app.ui.binding.IconItemBaseBinding
import app.ui.widget.PositionViewHolder

class RestrictionItemHolder(@JvmField val binding: IconItemBaseBinding) :
    PositionViewHolder(binding.root) {
    var icon: ImageView? = null
    var title: TextView? = null
    var cornerLayout: RoundedCornerLinearLayout? = null
    var badge: ImageView? = null

}
