/*
 * Reacts to list scrolling for the fragment by storing each scroll state in highlightPosition. A
 * state of 0 with no pressed item, or a zero vertical delta while highlightPosition is -1 with no
 * pressed item, posts a DispatchRunnable after 300 ms. A state of 1 hides the soft keyboard. The
 * companion methods find the view holder at scrollPosition and run the fragment's pressed effect
 * on it, with handleScroll doing so only while highlightPosition is -1.
 */
package app.ebs.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.f1_2
import com.samsung.android.util.SemLog
import util.ViewUtils

class EbsScrollListener(private val fragment: EbsMainBoardFragment) : f1_2() {
    override fun a(recyclerView: RecyclerView, scrollState: Int) {
        // highlightPosition holds the latest scroll state rather than a position, and b and
        // handleScroll compare it with -1.
        fragment.highlightPosition = scrollState
        
        if (scrollState == 0 && !fragment.itemPressed) {
            recyclerView.postDelayed(DispatchRunnable(0, fragment), 300)
        }
        
        if (scrollState == 1) {
            val activity = fragment.requireActivity()
            ViewUtils.hideSoftInput(activity.currentFocus)
        }
    }

    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) {
            if (fragment.highlightPosition == -1) {
                if (!fragment.itemPressed) {
                    recyclerView.postDelayed(DispatchRunnable(1, fragment), 300)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleScroll(fragment: EbsMainBoardFragment) {
            val viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder? = fragment.mBinding.recyclerView.R(fragment.scrollPosition)
            val state = fragment.highlightPosition
            SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "onScrolled, viewHolder $viewHolder , state: $state")
            
            // Skipped when there is no holder at scrollPosition or highlightPosition is no longer
            // -1.
            if (viewHolder != null && fragment.highlightPosition == -1) {
                EbsMainBoardFragment.runPressedEffect(fragment, (viewHolder as EbsPageViewHolder).pressTarget())
            }
        }

        @JvmStatic
        fun handleScrollStateChange(fragment: EbsMainBoardFragment) {
            val viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder? = fragment.mBinding.recyclerView.R(fragment.scrollPosition)
            SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "onScrollStateChanged, viewHolder $viewHolder")
            if (viewHolder != null) {
                EbsMainBoardFragment.runPressedEffect(fragment, (viewHolder as EbsPageViewHolder).pressTarget())
            }
        }
    }
}
