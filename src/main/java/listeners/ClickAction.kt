package listeners

import android.view.View
import android.widget.Spinner
import app.monitor.MemoryInfoHolder

/**
 * The sort button beside the memory list's sort spinner (kind 11): a tap opens the spinner's
 * choices. The holder keeps its spinner in third.
 */
class ClickAction(@JvmField val kind: Int, @JvmField val holder: MemoryInfoHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        (holder.third as Spinner?)?.performClick()
    }
}
