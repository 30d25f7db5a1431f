/*
 * Per-frame listener for the animation of one day toggle in an AlarmRepeatButton, found by index
 * on each frame. It cancels the animation and returns if that slot is null. It also cancels when
 * the toggle's checked state no longer matches the state the animation was built for. The type
 * chosen at construction decides whether each frame feeds the animated value into the toggle's
 * background-circle ratio or only redraws the toggle.
 */
package autoreset;

import android.animation.ValueAnimator;

import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;
import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButtonToggle;

public final class RepeatButtonAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int animationType;
    public final AlarmRepeatButton button;
    public final int index;
    public final boolean checked;

    public RepeatButtonAnimationUpdater(AlarmRepeatButton alarmRepeatButton, int index, boolean checked, int animationType) {
        this.animationType = animationType;
        this.button = alarmRepeatButton;
        this.index = index;
        this.checked = checked;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 drives the background circle ratio; any other type only redraws the toggle
        switch (this.animationType) {
            case 0:
                AlarmRepeatButton alarmRepeatButton = this.button;
                AlarmRepeatButtonToggle toggle = alarmRepeatButton.repeatButtons[this.index];
                if (toggle == null) {
                    valueAnimator.cancel();
                    return;
                }
                if (toggle.isChecked() != this.checked) {
                    // There is no return after this cancel, so the current frame is still applied
                    // once; only a missing toggle returns early.
                    valueAnimator.cancel();
                }
                // The animated value is cast to Float, so type 0 needs a float-valued animator;
                // any other value type throws ClassCastException.
                alarmRepeatButton.repeatButtons[this.index].setBgCircleAnimationRatio(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                AlarmRepeatButton repeatButton = this.button;
                AlarmRepeatButtonToggle repeatToggle = repeatButton.repeatButtons[this.index];
                if (repeatToggle == null) {
                    valueAnimator.cancel();
                    return;
                }
                if (repeatToggle.isChecked() != this.checked) {
                    // As in type 0, a checked-state mismatch cancels the animation but still lets
                    // this frame's redraw run.
                    valueAnimator.cancel();
                }
                repeatButton.repeatButtons[this.index].invalidate();
                return;
        }
    }
}
