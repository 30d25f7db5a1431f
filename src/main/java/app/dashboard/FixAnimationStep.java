package app.dashboard;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.BrushLayout;
import com.samsung.android.sm.common.visualeffect.ProgressTextView;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom33;

import na.ResourceHelper;
import app.common.CommonUtils;
import app.dispatch.DispatchRunnable;
import app.gradient.GradientHelper;

/**
 * A two-stage runnable. Step 0 only re-posts itself as step 1 on the layout's queue, so the
 * fade-in runs in a later message after any pending layout. Any step other than 0 runs the fade-in
 * and the gradient update.
 */
public final class FixAnimationStep implements Runnable {
    public final int step;
    public final AutoFixFragment owner;


    public final ConstraintLayout layout;
    public final int value;

    public FixAnimationStep(AutoFixFragment owner, ConstraintLayout layout, int value, int step) {
        this.step = step;
        this.owner = owner;
        this.layout = layout;
        this.value = value;
    }

    // Function to handle the animation step
    // Parameter step (0 or 1) determines which animation step is executed
    // Parameter owner (AutoFixFragment) is used to access fragment-specific resources and methods
    // Parameter layout (ConstraintLayout) is used for posting delayed animations
    // Parameter value (int) is used to determine the animation behavior
    @Override
    public final void run() {
        switch (step) {
            case 0: {
                AutoFixFragment owner = this.owner;
                ConstraintLayout layout = this.layout;
                int value = this.value;
                layout.post(new FixAnimationStep(owner, layout, value, 1));
                return;
            }

            default: {
                AutoFixFragment owner = this.owner;
                ProgressTextView progressTitle = owner.progressTitle;
                // Parameter this.owner (AutoFixFragment) is used to access the brushLayout and
                // progressTitle views and apply fade-in effects
                BrushLayout brushLayout = owner.brushLayout;
                // Both views fade in with the same interpolator, so they appear together.
                ResourceHelper.fadeIn(progressTitle, new Custom33());
                ResourceHelper.fadeIn(brushLayout, new Custom33());

                View contentView = this.layout;
                // A zero delay still defers the runnable to a later message instead of running it
                // inline.
                contentView.postDelayed(new DispatchRunnable(13, contentView), 0L);

                ProgressTextView progressTitle1 = owner.progressTitle;
                int val = this.value;
                com.samsung.android.rubin.sdk.module.fence.a_2.p(val, "setTextGradientColor : ", "DashBoard.AutoFix");
                Context context = owner.context;

                int[] gradientColors;
                // value is the score. 100 selects the great colors and 90 the good colors from
                // resources. Every other value, for example 95 or 0, gets the issues colors.
                switch (val) {
                    case 100:
                        // Parameter context (Context) is used to get the gradient color array for great score
                        gradientColors = CommonUtils.getGreatGradientColors(context);
                        break;
                    case 90:
                        // Parameter context (Context) is used to retrieve good gradient colors from resources
                        gradientColors = new int[2];
                        int startColor = context.getColor(R.color.dashboard_status_good_gradient_start_color);
                        gradientColors[0] = startColor;
                        int endColor = context.getColor(R.color.dashboard_status_good_gradient_end_color);
                        gradientColors[1] = endColor;
                        break;
                    default:
                        // Parameter context (Context) is used to get the issues gradient color array
                        gradientColors = CommonUtils.getIssuesGradientColors(context);
                        break;
                }

                GradientHelper.applyTextGradient(progressTitle1, gradientColors);
                return;
            }
        }
    }
}
