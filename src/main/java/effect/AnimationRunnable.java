/*
 * Holds a float and a target, and when run either pushes the float into the effect view of a
 * WelvoLioManager or starts an AnimatedCard's progress animation. Types 0 and 1 act the same: they
 * read the view through the manager's handler and set its animation value. Any other type animates
 * the card from the float up to 100, starts the card's handler with message 1001, and fades out
 * the card's label near the end. The second constructor always picks type 1 and does not keep its
 * SystemStats argument.
 */
package effect;

import android.view.animation.AlphaAnimation;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import app.monitor.WelvoLioManager;
import app.monitor.SystemStats;
import app.ui.AnimatedCard;
import app.ui.AnimationUpdateDispatcher;
import app.ui.CardAnimListener;

import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut90;

public final class AnimationRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final float value;

    public AnimationRunnable(float f, int i, Object obj) {
        this.type = i;
        this.target = obj;
        this.value = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        float f = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The handler is cast to EffectViewHolder; while it has no effect view, the value
                // is dropped and no later retry happens.
                EffectView effectView = (EffectView) ((EffectViewHolder) ((WelvoLioManager) obj).handler).getEffectView();
                if (effectView != null) {
                    effectView.setAnimationValue(f);
                    return;
                }
                return;
            case 1:
                EffectView effectView2 = (EffectView) ((EffectViewHolder) ((WelvoLioManager) obj).handler).getEffectView();
                if (effectView2 != null) {
                    effectView2.setAnimationValue(f);
                    return;
                }
                return;
            default:
                AnimatedCard card = ((AnimatedCard) obj);
                // Progress runs from the stored float to 100, so a value of 40 animates only the
                // remaining 60.
                card.progressAnimator.setFloatValues(f, 100.0f);
                card.progressAnimator.setInterpolator(new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f));
                // The card's duration is multiplied by 1001 to get milliseconds, so a duration of
                // 3 gives 3003 ms.
                card.progressAnimator.setDuration(((long) card.duration) * 1001);
                // The listeners are added on each run and never removed here, so running this
                // twice on the same card attaches them twice.
                card.progressAnimator.addUpdateListener(new AnimationUpdateDispatcher(0, card));
                card.progressAnimator.addListener(new CardAnimListener(card));
                card.handler.sendEmptyMessage(1001);
                card.progressAnimator.start();
                // the label fades out during the last 200 ms of the animation
                long max = Math.max(0L, (((long) Math.max(1, card.duration)) * 1001) - 200);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(200L);
                alphaAnimation.setInterpolator(new SineInOut90());
                alphaAnimation.setStartOffset(max);
                ((TextView) card.binding.content.layout.textView).startAnimation(alphaAnimation);
                return;
        }
    }

    public AnimationRunnable(WelvoLioManager welvoLioManager, float f, SystemStats systemStats) {
        this.type = 1;
        this.target = welvoLioManager;
        this.value = f;
    }
}
