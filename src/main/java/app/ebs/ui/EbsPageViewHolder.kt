package app.ebs.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout

/** One row of the extreme battery saver app list (ebs_list_item): the app's icon, name and switch, and the list's header. */
class EbsPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val headerDescription: TextView = view.findViewById(R.id.header_description)
    val sortContainer: LinearLayout = view.findViewById(R.id.function_desc_container)
    val spinner: Spinner = view.findViewById(R.id.spinner_button)
    val appLayout: RoundedCornerRelativeLayout = view.findViewById(R.id.app_layout)
    val appIcon: ImageView = view.findViewById(R.id.app_icon)
    val appName: TextView = view.findViewById(R.id.app_name)
    private val switchBar: SwitchCompat = view.findViewById(R.id.switch_bar)
    val divider: View = view.findViewById(R.id.divider)

    fun getSwitchView(): SwitchCompat = switchBar

    fun getItemLayout(): View = appLayout

    /** The view that shows the pressed highlight of this row. */
    fun pressTarget(): RoundedCornerRelativeLayout = appLayout
}
