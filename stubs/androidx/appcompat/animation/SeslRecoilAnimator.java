// Stand-in for the SESL recoil animator: shrinks a pressed view a little and lets it spring back on release.
package androidx.appcompat.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class SeslRecoilAnimator {
    final View target;
    private ValueAnimator animator;

    public SeslRecoilAnimator(View target) {
        this.target = target;
    }

    public void setPress(boolean pressed) {
        animateTo(pressed ? 0.95f : 1f);
    }

    public void release() {
        animateTo(1f);
    }

    private void animateTo(float scale) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(target.getScaleX(), scale);
        animator.setDuration(100);
        animator.addUpdateListener(a -> a(this, a));
        animator.start();
    }

    /** Update listener: the animated value is the view's scale. */
    public static void a(SeslRecoilAnimator recoil, ValueAnimator animator) {
        float scale = (Float) animator.getAnimatedValue();
        recoil.target.setScaleX(scale);
        recoil.target.setScaleY(scale);
    }

    public static final class Holder {
        private Holder() {
        }

        /** Release action: springs the view back. */
        public static void a(SeslRecoilAnimator recoil) {
            recoil.release();
        }
    }
}
