/*
 * Runnable that reveals AutoFixFragment's animating header, with mode picking the step; position
 * carries the score from observeViewModel. Mode 0 only posts a mode 1 copy onto the content
 * layout's queue, so the reveal runs on a later pass of the UI thread. Mode 1 fades in the title
 * and brush, posts TaskRunnable 5 on the layout, and tints the title with the gradient for that
 * score.
 */
package scoreboard;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cleanup.TaskRunnable;
import app.glance2.AppHelperKt;
import gradient.GradientHelper;
import app.menu.util.DashboardStatusUtils;

import com.samsung.android.sm.common.visualeffect.ProgressTextView;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom33;

public final class HeaderAnimationTask implements Runnable {
    public final int mode;
    public final AutoFixFragment fragment;
    public final ConstraintLayout layout;
    public final int position;

    public HeaderAnimationTask(AutoFixFragment fragment, ConstraintLayout layout, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AutoFixFragment autoFixFragment = this.fragment;
                ConstraintLayout constraintLayout = this.layout;
                int position = this.position;
                constraintLayout.post(new HeaderAnimationTask(autoFixFragment, constraintLayout, position, 1));
                return;
            default:
                AutoFixFragment fragment = this.fragment;
                // Both views are null after onDestroyView; a reveal that arrives late is then
                // skipped.
                if (!(fragment.animatingHeaderTitle == null || fragment.brushLayout == null)) {
                    AppHelperKt.fadeIn(fragment.animatingHeaderTitle, new Custom33());
                    AppHelperKt.fadeIn(fragment.brushLayout, new Custom33());
                    View view = this.layout;
                    view.postDelayed(new TaskRunnable(5, view), (long) 0);
                    ProgressTextView animatingView = fragment.animatingHeaderTitle;
                    int progress = this.position;
                    com.samsung.android.rubin.sdk.module.fence.a_2.q(progress, "setTextGradientColor : ",
                            "DashBoard.AutoFix");
                    // The gradient colours follow the same score that picked the brush animation.
                    GradientHelper.applyTextGradient(animatingView, DashboardStatusUtils.gradientColorsFor(fragment.context, progress));
                    return;
                }
                return;
        }
    }
}
