/*
 * Updates one repeat toggle inside an AlarmRepeatButton on each animation frame, either applying
 * the animated value as its background circle ratio or just redrawing it. It cancels the animation
 * once the toggle is gone or its checked state differs from the one captured at construction.
 */
package autoreset;

import android.animation.ValueAnimator;

import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;

public final class RepeatToggleAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final AlarmRepeatButton button;
    public final int toggleIndex;
    public final boolean checked;

    public RepeatToggleAnimationUpdater(final AlarmRepeatButton button, final int toggleIndex, final boolean checked, final int index) {
        this.index = index;
        this.button = button;
        this.toggleIndex = toggleIndex;
        this.checked = checked;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // index 0 feeds the animated value to the toggle; every other value only invalidates it.
        switch (this.index) {
            default: {
                if (this.button.repeatButtons[this.toggleIndex] == null) {
                    valueAnimator.cancel();
                    return;
                }
                // A mismatch cancels the animation, but the current frame is still redrawn.
                if (this.button.repeatButtons[this.toggleIndex].isChecked() != this.checked) {
                    valueAnimator.cancel();
                }
                this.button.repeatButtons[this.toggleIndex].invalidate();
                return;
            }
            case 0: {
                if (this.button.repeatButtons[this.toggleIndex] == null) {
                    valueAnimator.cancel();
                    return;
                }
                if (this.button.repeatButtons[this.toggleIndex].isChecked() != this.checked) {
                    valueAnimator.cancel();
                }
                // The animator must produce Float values, or the cast throws.
                this.button.repeatButtons[this.toggleIndex].setBgCircleAnimationRatio((float) valueAnimator.getAnimatedValue());
            }
        }
    }
}
