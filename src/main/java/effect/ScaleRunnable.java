/*
 * Pushes a fixed pair of values to a WelvoLioManager, either once when run or on every frame when
 * registered as a ValueAnimator update listener. When run, every type makes the same
 * applyAnimatorValues call. On each update frame, x, y and the animator itself go to the owner's
 * onAnimationUpdate, which reads the frame's value there.
 */
package effect;

import app.monitor.WelvoLioManager;
import app.monitor.SystemStats;

import android.animation.ValueAnimator;

public final class ScaleRunnable implements Runnable, ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final WelvoLioManager owner;
    public final float x;
    public final float y;

    /**
     * The SystemStats argument is not stored, so it has no effect on either path.
     */
    public ScaleRunnable(WelvoLioManager welvoLioManager, float f, float f2, SystemStats systemStats, int i) {
        this.type = i;
        this.owner = welvoLioManager;
        this.x = f;
        this.y = f2;
    }

    /**
     * Follows an animation: each frame scales the effect up to maxScale, with the brightness
     * following the animated value.
     */
    public ScaleRunnable(WelvoLioManager welvoLioManager, float maxScale, int i) {
        this.type = i;
        this.owner = welvoLioManager;
        this.x = maxScale;
        // y is fixed at 1.0, so only maxScale varies between instances made this way.
        this.y = 1.0f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.owner.onAnimationUpdate(this.x, this.y, animation);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The type only picks a case label; all five cases make the identical call.
        switch (this.type) {
            case 0:
                this.owner.applyAnimatorValues(this.x, this.y);
                return;
            case 1:
                this.owner.applyAnimatorValues(this.x, this.y);
                return;
            case 2:
                this.owner.applyAnimatorValues(this.x, this.y);
                return;
            case 3:
                this.owner.applyAnimatorValues(this.x, this.y);
                return;
            default:
                this.owner.applyAnimatorValues(this.x, this.y);
                return;
        }
    }
}
