package clicks

import android.view.View
import android.widget.Spinner
import anomaly.display.DisplayIssueRebootHandler

/**
 * The sort button beside the display issue list's sort spinner (kind 8): a tap opens the
 * spinner's choices. The holder keeps its spinner in third.
 */
class ClickAction(@JvmField val kind: Int, @JvmField val holder: DisplayIssueRebootHandler) : View.OnClickListener {
    override fun onClick(view: View?) {
        (holder.third as Spinner?)?.performClick()
    }
}
