/*
 * Runs the hand-off in a StatusView from the scanning indicator to the result display, picked by
 * mode. Mode 0 shows and restarts the status animation, fades in a non-empty description, and
 * posts ContainerHighlightTask on the background view after setting it to zero alpha and scale.
 * Any other mode keeps status, description and fix button invisible and hands the content
 * container's height change to a 400 ms PreDrawAnimator. Both branches do nothing once
 * progressView is null, as it is after DashboardFragment.onDestroyView.
 */
package scoreboard;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.menu.util.ContainerHighlightTask;
import app.menu.util.PreDrawAnimator;
import app.glance2.AppHelperKt;

import com.samsung.android.sm.common.visualeffect.interpolator.OneEasing;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut33;

public final class ScanAnimationRunnable implements Runnable {

    public final int mode;
    public final StatusView owner;

    public ScanAnimationRunnable(StatusView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                StatusView statusView = this.owner;
                View progressView = statusView.progressView;

                // A runnable queued before the views were released becomes a no-op here.
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                    statusView.animation.setVisibility(View.VISIBLE);
                    statusView.animation.setAnimationEnabled(true);
                    statusView.animation.restartAnimation();
                    TextView descriptionView = statusView.descriptionView;

                    // An empty description is removed from layout instead of being faded in.
                    if (descriptionView.length() == 0) {
                        descriptionView.setVisibility(View.GONE);
                    } else {
                        AppHelperKt.fadeIn(descriptionView, new SineInOut33());
                    }

                    View backgroundView = statusView.backgroundView;
                    // The background starts fully transparent and scaled to zero, so the posted
                    // task begins from a hidden state.
                    backgroundView.setAlpha(0.0f);
                    backgroundView.setScaleX(0.0f);
                    backgroundView.setScaleY(0.0f);

                    backgroundView.setVisibility(View.VISIBLE);

                    Runnable animatorTask = new ContainerHighlightTask(0, backgroundView);

                    // Posting runs the task only after the visibility change above has been
                    // applied.
                    backgroundView.post(animatorTask);
                }
                break;
            default:

                StatusView statusView2 = this.owner;
                View progressView2 = statusView2.progressView;
                if (progressView2 != null) {
                    progressView2.setVisibility(View.GONE);
                    statusView2.animation.setVisibility(View.INVISIBLE);
                    statusView2.animation.startAnimation();
                    boolean hasDescription = statusView2.descriptionView.length() != 0;
                    // INVISIBLE keeps the space of a non-empty description; GONE removes an empty
                    // one.
                    statusView2.descriptionView.setVisibility(hasDescription ? View.INVISIBLE : View.GONE);
                    statusView2.fixButton.setVisibility(View.INVISIBLE);
                    View constraintLayout = statusView2.constraintLayout;
                    OneEasing interpolatorForHideAndShow = new OneEasing();
                    androidx.core.widget.d_2 callback = new androidx.core.widget.d_2(3, statusView2, hasDescription);
                    // The height is read before switching to WRAP_CONTENT, so the pre-draw
                    // listener receives the old height and can animate to the new measured one.
                    int viewHeightBeforeToggle = constraintLayout.getHeight();
                    ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    constraintLayout.setLayoutParams(layoutParams);
                    ViewTreeObserver viewTreeObserverBeforeToggle = constraintLayout.getViewTreeObserver();
                    PreDrawAnimator animatorTask2 = new PreDrawAnimator(constraintLayout, viewHeightBeforeToggle, callback, interpolatorForHideAndShow, 400L);
                    viewTreeObserverBeforeToggle.addOnPreDrawListener(animatorTask2);
                }
                break;
        }
    }
}
