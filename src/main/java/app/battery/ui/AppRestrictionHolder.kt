package app.battery.ui

import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import app.ui.binding.BaseItemBinding
import widgets.BaseViewHolder

/**
 * The root layout of the binding becomes the item view; the nullable view fields stay null until
 * assigned.
 */
class AppRestrictionHolder(binding: BaseItemBinding) : BaseViewHolder(
    binding.rootLayout
) {
    @JvmField
    var layout: RoundedCornerLinearLayout? = null
    @JvmField
    var icon: ImageView? = null
    @JvmField
    var label: TextView? = null
    @JvmField
    var checkIcon: ImageView? = null
    @JvmField
    val binding: BaseItemBinding = binding

}
