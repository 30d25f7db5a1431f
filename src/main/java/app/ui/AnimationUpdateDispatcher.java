/*
 * Routes each ValueAnimator frame to one of several UI targets, picked by the integer kind fixed
 * at construction. The target is cast to the type its branch expects, so a kind paired with the
 * wrong target fails with ClassCastException on the first frame. Some branches write the animated
 * value straight into a view as text, height or alpha. Others pass the animator to a static update
 * helper on the target's own class. Values 0 to 10 have their own branch, and any other value,
 * including a negative one, takes the BatteryIssueFragment branch.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.animation.SeslRecoilAnimator;
import androidx.appcompat.graphics.drawable.SeslRecoilDrawable;
import androidx.core.widget.SeslGoToTopAnimationHelper;
import androidx.core.widget.SeslGoToTopImageView;

import app.animation4.ResultSink;
import app.battery.issue.BatteryIssueFragment;
import app.ui.widget.AnimatedAdapter;
import app.widget.util.WidgetUtilsKt;

import com.airbnb.lottie.LottieDrawable;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.issue.BatteryIssueFixAnimActivity;
import com.samsung.android.sm.common.visualeffect.check.DoneView;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;
import com.samsung.android.sm.score.ui.fixlist.ManualFixAnimActivity;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    /**
     * Object the frame updates; its runtime type must match the cast in the branch chosen by kind.
     */
    public final Object target;

    public AnimationUpdateDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AnimatedCard animatedCard = (AnimatedCard) target;
                // The animated value must be a boxed Float, so this branch needs a ValueAnimator
                // built with ofFloat; an int animator would throw here.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The card keeps the latest raw progress between frames, and only the label text
                // is refreshed.
                animatedCard.progressValue = floatValue;
                Context context = animatedCard.context;
                ((TextView) animatedCard.binding.summaryLayout.usageLayout.percentView).setText(WidgetUtilsKt.formatUsedPercentage(context, (int) floatValue));
                return;
            case 1:
                SeslRecoilAnimator.a((SeslRecoilAnimator) target, valueAnimator);
                return;
            case 2:
                SeslRecoilDrawable.a((SeslRecoilDrawable) target, valueAnimator);
                return;
            case 3:
                SeslGoToTopAnimationHelper.b((SeslGoToTopImageView) target, valueAnimator);
                return;
            case 4:
                View view = (View) target;
                // The same LayoutParams object is read, changed and set back so the view lays out
                // again. It expects an Integer animator; for example, ofInt(0, 300) grows the
                // height from 0 to 300 pixels.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                view.setLayoutParams(layoutParams);
                return;
            case 5:
                LottieDrawable lottieDrawable = (LottieDrawable) target;
                // With asynchronous updates on, the drawable is only invalidated and the progress
                // push below is skipped for this frame.
                if (lottieDrawable.getAsyncUpdatesEnabled()) {
                    lottieDrawable.invalidateSelf();
                    return;
                }
                // Otherwise the value from b.a() is passed to the sink D, and a null D leaves the
                // frame with no effect.
                ResultSink resultSink = lottieDrawable.D;
                if (resultSink != null) {
                    resultSink.setProgress(lottieDrawable.b.a());
                    return;
                }
                return;
            case 6:
                com.google.android.material.textfield.n_2 endIconDelegate = (com.google.android.material.textfield.i_2) target;
                // The Float value is used as the alpha of field d, so an animator running from 0
                // to 1 fades it in.
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                endIconDelegate.d.setAlpha(alpha);
                return;
            case 7:
                DoneView.handleAnimationUpdate((DoneView) target, valueAnimator);
                return;
            case 8:
                ManualFixAnimActivity manualFixAnimActivity = (ManualFixAnimActivity) target;
                int initialValue = ManualFixAnimActivity.INITIAL_VALUE;
                // Needs an Integer animator. The value is formatted by formatNumber and inserted
                // into the used_percentage string.
                manualFixAnimActivity.percentText.setText(manualFixAnimActivity.getString(R.string.used_percentage, new Object[]{WidgetUtilsKt.formatNumber(((Integer) valueAnimator.getAnimatedValue()).intValue())}));
                return;
            case 9:
                AnimatedAdapter animatedAdapter = (AnimatedAdapter) target;
                // The height is changed on the existing params in place, so the explicit
                // requestLayout is what makes the change show.
                animatedAdapter.recyclerView.getLayoutParams().height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                animatedAdapter.recyclerView.requestLayout();
                return;
            case 10:
                BatteryIssueFixAnimActivity batteryIssueFixAnimActivity = (BatteryIssueFixAnimActivity) target;
                int modeNone = BatteryIssueFixAnimActivity.MODE_NONE;
                float progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // As in branch 0, the float progress is truncated to an int before it is formatted
                // as a percentage.
                batteryIssueFixAnimActivity.binding.percentView.setText(WidgetUtilsKt.formatUsedPercentage(batteryIssueFixAnimActivity.activity, (int) progress));
                return;
            default:
                // Default branch for any kind outside 0 to 10: it resizes the fragment's viewPager
                // to the Integer value, using the same read, change and set-back steps as branch
                // 4.
                BatteryIssueFragment batteryIssueFragment = (BatteryIssueFragment) target;
                Custom40 custom40 = BatteryIssueFragment.interpolator;
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams pagerParams = batteryIssueFragment.viewPager.getLayoutParams();
                pagerParams.height = intValue;
                batteryIssueFragment.viewPager.setLayoutParams(pagerParams);
                return;
        }
    }
}
