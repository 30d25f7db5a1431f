package app.battery.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconItemBaseBinding
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout

/**
 * A row of the selected apps grid: the binding's root is the item view; the adapter assigns the
 * view fields from the binding when it binds the row.
 */
class ActionItemHolder(@JvmField val binding: IconItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var appIcon: ImageView
    lateinit var appName: TextView
    lateinit var removeIcon: ImageView
    lateinit var cornerLayout: RoundedCornerLinearLayout
}
