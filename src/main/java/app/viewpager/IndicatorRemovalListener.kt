/*
 * Listens to an animation and, only when it ends, moves the pager on from the given position and
 * then removes that position's indicator from the app bar. Start, repeat and cancel do nothing, so
 * a cancelled animation leaves both the page and its indicator in place.
 */
package app.viewpager

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView

class IndicatorRemovalListener(
    private val appBarView: BasicViewPagerAppBarView,
    private val viewPager: ViewPager2,
    private val position: Int,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        appBarView.moveNextAndRemove(viewPager, position)
        appBarView.removeIndicator(position)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
