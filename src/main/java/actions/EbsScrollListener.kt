/*
 * Tracks RecyclerView scroll state on the fragment and schedules ActionRunnable work 300 ms later
 * when no item is pressed. The companion methods are shared steps that look up the view holder at
 * scrollPosition and run the pressed effect on its appLayout. highlightPosition holds the last
 * reported scroll state, and itemPressed blocks scheduling from both callbacks.
 */
package actions

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.util.SemLog
import app.monitor.IntRanges

class EbsScrollListener(private val fragment: EbsMainBoardFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Scroll states run from 0 to 2, so once any state is stored, highlightPosition can no
        // longer equal NO_POSITION (-1). That disables the checks in onScrolled and
        // handleScrolled.
        fragment.highlightPosition = newState
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.itemPressed) {
            recyclerView.postDelayed(
                ActionRunnable(0, fragment),
                300L
            )
        }

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            IntRanges.hideKeyboard(fragment.requireActivity().currentFocus)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only calls that report no vertical movement go on to the check below.
        if (dy != 0) return
        // Apply the pressed effect once no scroll state has been reported yet
        if (fragment.highlightPosition == RecyclerView.NO_POSITION && !fragment.itemPressed) {
            recyclerView.postDelayed(
                ActionRunnable(1, fragment),
                300L
            )
        }
    }

    companion object {
        fun handleScrolled(m: EbsMainBoardFragment) {
            val viewHolder = m.mBinding.list.R(m.scrollPosition)
            val state = m.highlightPosition
            SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "onScrolled, viewHolder $viewHolder , state: $state")
            if(viewHolder != null && m.highlightPosition == RecyclerView.NO_POSITION) {
                val view = (viewHolder as EbsViewHolder).appLayout
                runPressedEffect(m, view)
            }
        }

        fun handleScrollStateChanged(m: EbsMainBoardFragment) {
            val viewHolder = m.mBinding.list.R(m.scrollPosition)
            SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "onScrollStateChanged, viewHolder $viewHolder")
            if(viewHolder != null) {
                val view = (viewHolder as EbsViewHolder).appLayout
                runPressedEffect(m, view)
            }
        }
    }
}
