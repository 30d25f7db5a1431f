package listeners

import android.view.View
import android.widget.Spinner
import anomaly.display.DisplayIssueRebootHandler
import app.monitor.MemoryInfoHolder

/**
 * The sort button beside a list's sort spinner: a tap opens the spinner's choices. Kind 8 serves
 * the display issue list's holder, kind 11 the memory list's holder; each keeps its spinner in
 * third.
 */
class ClickAction(@JvmField val kind: Int, @JvmField val holder: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        val spinner = when (kind) {
            8 -> (holder as DisplayIssueRebootHandler).third as Spinner?
            else -> (holder as MemoryInfoHolder).third as Spinner?
        }
        spinner?.performClick()
    }
}
