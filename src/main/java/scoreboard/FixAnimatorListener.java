/*
 * Animator callbacks for AutoFixFragment's header, with mode picking the step. Mode 0 is attached
 * to the brush animation at score 90 and, when that ends, chains a second brush animation at 95.
 * Mode 1 is attached to the animating title's fade-out in state 3 and, at its end, replaces the
 * header with the final status card and fades in the done button.
 */
package scoreboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

import app.cleanup.TaskRunnable;
import app.glance2.AppHelperKt;
import app.menu.util.ListItemsProvider;
import app.menu.util.MultiAnimatorListener;

import com.samsung.android.sm.common.view.BrushLayout;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom33;

public final class FixAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final AutoFixFragment fragment;

    public FixAnimatorListener(AutoFixFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                super.onAnimationEnd(animation);
                AutoFixFragment fragment = this.fragment;
                BrushLayout brushLayout = fragment.brushLayout;
                if (brushLayout != null) {
                    // Every listener is cleared first, this one included, so this end callback
                    // does not fire again for the chained animation. The next listener is added
                    // only after playAnimationThen starts it.
                    brushLayout.animationView.t.b.removeAllListeners();
                    BrushLayout brushLayout2 = fragment.brushLayout;
                    brushLayout2.playAnimationThen(95,
                            new TaskRunnable(
                                    6, fragment));
                    fragment.brushLayout.animationView.t.b.addListener(new MultiAnimatorListener(10, this));
                    return;
                }
                return;
            default:
                AutoFixFragment fragment2 = this.fragment;
                // The fade can end after the fragment is detached or after onDestroyView has
                // nulled its views; the final step is then skipped.
                if (fragment2.isAdded() && fragment2.context != null && fragment2.brushLayout != null) {
                    Log.i(
                            "DashBoard.AutoFix",
                            "optimisingView onAnimationEnd, errorStatus :"
                                    + fragment2.viewModel.getScore());
                    // The brush and both titles are hidden so only the card and done button
                    // remain.
                    fragment2.brushLayout.setVisibility(View.GONE);
                    fragment2.animatingHeaderTitle.setVisibility(View.GONE);
                    fragment2.headerTitle.setVisibility(View.GONE);
                    AppHelperKt.fadeIn(fragment2.doneButton, new Custom33());
                    String statusText = fragment2.getStatusText();
                    ListItemsProvider provider = fragment2.setupCardView();
                    // The text is staged as pending and revealed by showAnimated. The settled path
                    // in observeViewModel sets it directly with setText2 instead.
                    provider.setPendingText(statusText);
                    provider.showAnimated();
                    return;
                }
                return;
        }
    }
}
