package uitask

import com.samsung.android.sm.dev.TestAnomalyHistoryInsertActivity
import com.samsung.android.sm.dev.TestAnomalyListActivity

/**
 * Shows on the UI thread the anomalies a test page loaded in the background: kind 8 on the history
 * insert page, any other kind on the anomaly list page. The list replaces the page's rows and the
 * loading state ends.
 */
class UiTaskRunner(private val kind: Int, private val target: Any, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val activity = target as TestAnomalyHistoryInsertActivity
                activity.anomalyAdapter.items = value as java.util.ArrayList<*>
                activity.anomalyAdapter.notifyDataSetChanged()
                activity.setLoadingState(false)
            }
            else -> {
                val activity = target as TestAnomalyListActivity
                activity.anomalyAdapter.items = value as java.util.ArrayList<*>
                activity.anomalyAdapter.notifyDataSetChanged()
                activity.setLoadingState(false)
            }
        }
    }
}
