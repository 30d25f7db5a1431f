package recycler

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.lool.R
import grid.LayoutModeListener
import java.util.function.IntConsumer

/** Sets up the list of selected apps and runs its follow-up steps once a panel is laid out. */
object ItemLayoutHelper {
    /**
     * The selected apps show as a grid: as many cells across as the list's width holds, each the
     * selected app container's height wide. The adapter hears the grid's height and column count.
     */
    @JvmStatic
    fun setupList(list: RecyclerView, adapter: RecyclerView.Adapter<*>?, context: Context) {
        val manager = GridLayoutManager(context, 1)
        list.setLayoutManager(manager)
        list.setAdapter(adapter)
        val cellWidth = context.resources.getDimensionPixelSize(R.dimen.selected_app_container_min_height)
        list.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val width = view.width - view.paddingLeft - view.paddingRight
            val spanCount = if (cellWidth > 0) Math.max(1, width / cellWidth) else 1
            manager.V = spanCount
            (adapter as? LayoutModeListener)?.setSpanLayout(view.height, spanCount)
        }
    }

    /**
     * Once [panel] is laid out, [action] gets the last position of [list]'s items (-1 when it has
     * none).
     */
    @JvmStatic
    fun runAfterLayout(list: RecyclerView, panel: View, action: IntConsumer) {
        panel.post {
            val count = list.getAdapter()?.itemCount ?: 0
            action.accept(count - 1)
        }
    }

    /** Shows the item at [position] of [list], when the adapter has that item. */
    @JvmStatic
    fun scrollToPosition(context: Context, list: RecyclerView, adapter: RecyclerView.Adapter<*>?, position: Int) {
        val count = adapter?.itemCount ?: 0
        if (position in 0 until count) {
            list.scrollToPosition(position)
        }
    }
}
