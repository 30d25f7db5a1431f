/*
 * Holds the list row binding and lateinit references to its views for EbsAppListAdapter, which
 * assigns every field from the binding at the start of each bind before using it; reading a field
 * before the first bind throws UninitializedPropertyAccessException.
 */
package actions

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.ui.binding.ExpandableAppItemBaseBinding
import app.ui.widget.PositionViewHolder

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout

class EbsViewHolder(val binding: ExpandableAppItemBaseBinding) : PositionViewHolder(binding.root) {
    lateinit var appIcon: ImageView
    lateinit var appName: TextView
    lateinit var appLayout: RoundedCornerRelativeLayout
    lateinit var switchBar: SwitchCompat
    lateinit var headerDescription: TextView
    lateinit var subTitle: TextView
    lateinit var shortContainer: LinearLayout
    lateinit var dividerLine: View
    lateinit var sectionDivider: RoundedCornerLinearLayout
    lateinit var sectionDividerText: TextView
    lateinit var shortBtn: ImageButton
    lateinit var spinner: Spinner

}
