package featuretoggle

import android.content.Context
import androidx.fragment.app.k1_2
import scoreboard.DeferredFixAction

/**
 * A fix that can be turned on for a list of apps: its priority and limits, and the dialog that
 * warns about apps with restrictions before [action] runs.
 */
interface FeatureToggleHost {
    fun getPriority(): Int
    fun getMaxCount(): Int
    fun getMaxValue(): Int
    fun showRestrictionDialog(context: Context, fm: k1_2, list: ArrayList<*>, action: DeferredFixAction)
}
