/*
 * Reacts to the end of header animations on AutoFixFragment, with step choosing the role. Step 0
 * is attached to the brush icon's animator in the score-90 path. When that animation ends, it
 * clears the animator's listeners, loads the score-95 animation with a DispatchRunnable callback
 * and attaches one more listener. Any other step is attached to the progress title fade-out in the
 * finished state and gives the header its final look: icon and titles hidden, done button faded
 * in, summary text animated.
 */
package app.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.x1_2;

import com.airbnb.lottie.l_2;
import com.airbnb.lottie.p_2;
import com.samsung.android.sm.common.view.BrushLayout;
import com.samsung.android.sm.common.view.ContainedButtonView;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom33;

import java.util.HashMap;

import na.ResourceHelper;
import app.dashboard2.ErrorStatusViewModel;
import app.dispatch.DispatchRunnable;
import app.textanim.TextAnimationController;
import app.ui.widget.BrushLayoutCallback;

/**
 * Animator listener to handle animation events during auto-fix process.
 * Manages state transitions and view visibility based on fix progress.
 */
public final class FixAnimatorListener extends AnimatorListenerAdapter {

    /**
     * 0 selects the chaining behaviour; any other value selects the finishing behaviour.
     */
    public final int step;
    public final AutoFixFragment owner;

    public FixAnimatorListener(AutoFixFragment owner, int step) {
        super();
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (step) {

            case 0: {
                // Handle animation end, manage progress UI
                super.onAnimationEnd(animator);

                // Remove previous listeners
                owner.brushLayout.animationView.t.b.removeAllListeners();

                // Set up completion callback
                BrushLayout brushLayout = owner.brushLayout;
                DispatchRunnable callback = new DispatchRunnable(14, owner);

                // Get optimized icon name for completion animation
                String iconName = BrushLayout.getAnimationFileName(95);

                if (iconName != null) {
                    // Load completion animation
                    BrushLayoutCallback animationCallback = new BrushLayoutCallback(brushLayout, callback, 0);

                    Context context = brushLayout.context;
                    HashMap map = p_2.a;
                    String cacheKey = "asset_".concat(iconName);
                    Context appContext = context.getApplicationContext();
                    l_2 assetLoader = new l_2(appContext, 1, iconName, cacheKey);
                    p_2.a(cacheKey, assetLoader, null).b(animationCallback);
                } else {
                    // With no animation file for score 95, the callback runs at once.
                    callback.run();
                }

                // Add listener for final animation completion
                BrushLayout brushLayoutForFinal = owner.brushLayout;
                x1_2 finalListener = new x1_2(1, this);
                brushLayoutForFinal.animationView.t.b.addListener(finalListener);
                return;
            }

            default: {
                // The fade-out can end after the fragment is detached or has lost its context; in
                // that case nothing is touched.
                if (owner.isAdded()) {
                    if (owner.context == null) {
                        return;
                    }

                    // Hide all progress indicators and show completion button
                    ErrorStatusViewModel viewModel = owner.viewModel;
                    int errorStatus = viewModel.getScore();
                    Log.i("DashBoard.AutoFix", "optimisingView onAnimationEnd, errorStatus :" + errorStatus);

                    // Hiding these views leaves the done button and summary text as the only
                    // header content; the score is read only for the log line.
                    owner.brushLayout.setVisibility(View.GONE);
                    owner.progressTitle.setVisibility(View.GONE);
                    owner.titleView.setVisibility(View.GONE);

                    Custom33 interpolator = new Custom33();
                    ContainedButtonView doneButton = owner.doneButton;
                    ResourceHelper.fadeIn(doneButton, interpolator);

                    // Update summary text
                    String summaryText = owner.getSummaryText();
                    TextAnimationController helper = owner.createDetailHelper();
                    helper.updateText(summaryText);
                    helper.startAnimation();
                }

            }
        }
    }
}
