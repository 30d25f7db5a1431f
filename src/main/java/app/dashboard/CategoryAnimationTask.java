/*
 * Runs against a StatusView to reveal the status card once a scan has finished. The mode given at
 * construction picks one of two sequences. Mode 0 shows the status text, the description and the
 * gradient at once, each with an entry animation. Any other mode hides those views and animates
 * the card container's height.
 */
package app.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.sm.common.visualeffect.interpolator.OneEasing;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut33;
import com.samsung.android.sm.score.ui.animation.AnimatedLinearLayout;

import na.ResourceHelper;
import app.menu.util.PreDrawAnimator;
import app.ui.textanim.ViewAnimationRunnable;

public final class CategoryAnimationTask implements Runnable {
    public final int mode;
    public final StatusView categoryHolder;

    public CategoryAnimationTask(StatusView statusView, int mode) {
        this.mode = mode;
        this.categoryHolder = statusView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        StatusView statusView = this.categoryHolder;
        switch (mode) {
            case 0:
                statusView.progressView.setVisibility(View.GONE);
                AnimatedLinearLayout animatedLinearLayout = statusView.statusLayout;
                animatedLinearLayout.setVisibility(View.VISIBLE);
                animatedLinearLayout.setAnimationEnabled(true);
                animatedLinearLayout.restartAnimation();
                TextView textView = statusView.descriptionView;
                // An empty description is set to GONE so it takes no space; otherwise it fades in
                // along a sine in-out curve.
                if (textView.length() == 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    ResourceHelper.fadeIn(statusView.descriptionView, new SineInOut33());
                }
                View view = statusView.gradientView;
                // Alpha and both scales start at zero, so the gradient stays invisible when it
                // becomes VISIBLE; the posted ViewAnimationRunnable runs after this frame.
                view.setAlpha(0.0f);
                view.setScaleX(0.0f);
                view.setScaleY(0.0f);
                view.setVisibility(View.VISIBLE);
                view.post(new ViewAnimationRunnable(0, view));
                return;
            default:
                statusView.progressView.setVisibility(View.GONE);
                statusView.statusLayout.setVisibility(View.INVISIBLE);
                statusView.statusLayout.startAnimation();
                boolean hasDescription = statusView.descriptionView.length() != 0;
                // Only a non-empty description keeps its space, as INVISIBLE; an empty one is
                // GONE.
                statusView.descriptionView.setVisibility(hasDescription ? View.INVISIBLE : View.GONE);
                statusView.fixButton.setVisibility(View.INVISIBLE);
                View container = statusView.constraintLayout;
                OneEasing easing = new OneEasing();
                androidx.core.widget.d_2 listener = new androidx.core.widget.d_2(2, statusView, hasDescription);
                // The height is read before the layout params switch to WRAP_CONTENT (-2), so
                // PreDrawAnimator receives the height from before the change. Its pre-draw
                // callback fires after the relayout and uses OneEasing over 400 ms.
                int height = container.getHeight();
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.height = -2;
                container.setLayoutParams(layoutParams);
                container.getViewTreeObserver().addOnPreDrawListener(new PreDrawAnimator(container, height, listener, easing, 400L));
                return;
        }
    }
}
