package androidx.preference

import android.view.View
import android.widget.AdapterView
import app.battery.SettingsPrefs
import device.scpm.PrefsStore
import sorting.SortListener

/**
 * Spinner selection listener, by kind: 2 passes the chosen position to a list's sort listener,
 * 3 switches the battery screen's preview graph (position 0 the daily usage graph, type 100;
 * position 1 the graph since the last charge, type 102) and keeps the choice.
 */
class c_2(val kind: Int, val target: Any?) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            2 -> (target as SortListener?)?.onSortTypeChanged(position)
            3 -> {
                val type = if (position == 0) 100 else 102
                when (val fragment = target) {
                    is app.battery.graph.BatteryGraphPreviewFragment -> {
                        // The saved type being put on the spinner is no pick of the user's.
                        if (fragment.updatingSpinner || fragment.graphType == type) return
                        fragment.graphType = type
                        val context = parent?.context ?: return
                        PrefsStore.getInstance(context).preferences.edit().putInt("preview_graph_type", type).apply()
                        fragment.setGraphVisibility(type)
                        fragment.refreshSummary()
                        fragment.updateAccessibilityText()
                    }
                    is app.battery.usage2.BatteryGraphPreviewFragment -> {
                        if (fragment.suppressSpinnerEvent || fragment.previewGraphType == type) return
                        fragment.previewGraphType = type
                        val context = parent?.context ?: return
                        SettingsPrefs.getInstance(context).mPrefs.edit().putInt("preview_graph_type", type).apply()
                        fragment.setGraphVisibility(type)
                        fragment.refreshAnomalySummary()
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
