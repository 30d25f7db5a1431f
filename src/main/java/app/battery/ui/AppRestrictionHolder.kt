package app.battery.ui

import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import app.ui.binding.BaseItemBinding
import widgets.BaseViewHolder

/**
 * The root layout of the binding becomes the item view; the adapter assigns the view fields from
 * the binding when it binds the row.
 */
class AppRestrictionHolder(binding: BaseItemBinding) : BaseViewHolder(
    binding.root
) {
    lateinit var layout: RoundedCornerLinearLayout
    lateinit var appIcon: ImageView
    lateinit var appName: TextView
    lateinit var removeIcon: ImageView
    @JvmField
    val binding: BaseItemBinding = binding

}
