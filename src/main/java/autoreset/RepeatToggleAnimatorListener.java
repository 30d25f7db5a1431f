/*
 * Drives the start, end and cancel steps of a background circle animation for one repeat toggle in
 * an AlarmRepeatButton. Start sets startRatio, end sets endRatio and resets alpha to 1, and cancel
 * snaps the ratio to match the toggle's checked state. Each step looks the toggle up by index and
 * does nothing when it is null.
 */
package autoreset;

import android.animation.Animator;

import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;
import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButtonToggle;
import com.samsung.android.util.SemLog;

public final class RepeatToggleAnimatorListener implements Animator.AnimatorListener {
    public final float startRatio;
    public final float endRatio;
    public final int index;
    public final AlarmRepeatButton button;

    public RepeatToggleAnimatorListener(final AlarmRepeatButton button, final int index, final float startRatio, final float endRatio) {
        this.button = button;
        this.index = index;
        this.startRatio = startRatio;
        this.endRatio = endRatio;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        final int index = this.index;
        SemLog.d("AlarmRepeatButton", "Animation Cancel index = " + index);
        final AlarmRepeatButton button = this.button;
        final AlarmRepeatButtonToggle alarmRepeatButtonToggle = button.repeatButtons[index];
        if (alarmRepeatButtonToggle == null) {
            return;
        }
        float n;
        // A cancel ignores endRatio: a checked toggle gets 1.0 and an unchecked one 0.0, so the
        // circle never stays mid-animation.
        if (alarmRepeatButtonToggle.isChecked()) {
            n = 1.0f;
        } else {
            n = 0.0f;
        }
        alarmRepeatButtonToggle.setBgCircleAnimationRatio(n);
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        final AlarmRepeatButton button = this.button;
        final AlarmRepeatButtonToggle alarmRepeatButtonToggle = button.repeatButtons[this.index];
        if (alarmRepeatButtonToggle == null) {
            return;
        }
        alarmRepeatButtonToggle.setBgCircleAnimationRatio(this.endRatio);
        // Alpha is restored here only; start and cancel leave it as is.
        button.repeatButtons[this.index].setAlpha(1.0f);
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        final AlarmRepeatButton button = this.button;
        final AlarmRepeatButtonToggle alarmRepeatButtonToggle = button.repeatButtons[this.index];
        if (alarmRepeatButtonToggle == null) {
            // With no toggle the animation is cancelled at once; the cancel and end callbacks then
            // also find null and return.
            animator.cancel();
            return;
        }
        alarmRepeatButtonToggle.setBgCircleAnimationRatio(this.startRatio);
    }
}
