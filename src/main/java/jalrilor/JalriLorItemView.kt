/*
 * Shows one selectable size row inflated from the item layout: a radio button, a name and a
 * divider line. Setting itemSize, a value in MB, relabels the row, and updateSelection checks the
 * button only when the given size equals itemSize exactly.
 */
package jalrilor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.lool.R

import java.util.Locale

class JalriLorItemView(context: Context) : LinearLayout(context, null) {

    private val container: RelativeLayout
    private val checkBox: RadioButton
    private val nameView: TextView
    val dividerLine: View

    // RAM Plus size in MB represented by this item.
    var itemSize = 0
        set(value) {
            field = value

            // Values below 1024 other than 0 show as MB; 0 and values of 1024 or more show as GB
            // by integer division, e.g. 512 gives 512 MB, 6144 gives 6 GB, 1536 gives 1 GB and 0
            // gives 0 GB.
            val titleName = if (value < 1024 && value != 0) {
                context.getString(R.string.string_mb,
                    String.format(Locale.getDefault(), "%d", value))
            } else {
                val sizeGb = value / 1024
                context.getString(R.string.string_gb,
                    String.format(Locale.getDefault(), "%d", sizeGb))
            }
            setTitle(titleName)
        }
    val layout: RelativeLayout
        get() = container

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ram_plus_item, this, true)
        container = view.findViewById(R.id.ram_plus_item_container)
        checkBox = view.findViewById(R.id.ram_plus_item_checkbox)
        nameView = view.findViewById(R.id.ram_plus_item_name)
        dividerLine = view.findViewById(R.id.ram_plus_item_divider_line)
    }

    private fun setTitle(name: CharSequence) {
        nameView.text = name
    }

    private fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    /** Whether this item is the selected size. */
    val isChecked: Boolean
        get() = checkBox.isChecked

    /** The item's size in whole GB, e.g. 8192 MB gives 8. */
    fun getSelectedSize(): Int = itemSize / 1024

    fun updateSelection(itemSize: Int) {
        setChecked(itemSize == this.itemSize)
    }
}
