/*
 * Lifecycle listener for one day toggle's background-circle animation, which looks the toggle up
 * by index in each callback. It applies the start ratio when the animation begins, and the end
 * ratio with full opacity when it finishes. On cancel it sets the ratio to 1 or 0 from the
 * toggle's current checked state. A null slot makes the start callback cancel the animation and
 * makes every other callback do nothing.
 */
package autoreset;

import android.animation.Animator;

import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;
import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButtonToggle;
import com.samsung.android.util.SemLog;

public final class RepeatButtonAnimatorListener implements Animator.AnimatorListener {
    public final AlarmRepeatButton button;
    public final float endRatio;
    public final int index;
    public final float startRatio;

    public RepeatButtonAnimatorListener(AlarmRepeatButton alarmRepeatButton, int index, float startRatio, float endRatio) {
        this.button = alarmRepeatButton;
        this.index = index;
        this.startRatio = startRatio;
        this.endRatio = endRatio;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int index = this.index;
        SemLog.d("AlarmRepeatButton", "Animation Cancel index = " + index);
        AlarmRepeatButtonToggle alarmRepeatButtonToggle = this.button.repeatButtons[index];
        if (alarmRepeatButtonToggle != null) {
            // The cancel ratio comes from the toggle's checked state rather than from startRatio
            // or endRatio: 1 when checked, 0 when not.
            alarmRepeatButtonToggle.setBgCircleAnimationRatio(alarmRepeatButtonToggle.isChecked() ? 1.0f : 0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AlarmRepeatButton alarmRepeatButton = this.button;
        AlarmRepeatButtonToggle alarmRepeatButtonToggle = alarmRepeatButton.repeatButtons[this.index];
        if (alarmRepeatButtonToggle != null) {
            alarmRepeatButtonToggle.setBgCircleAnimationRatio(this.endRatio);
            // Full opacity is restored only when the animation ends; this listener never lowers
            // it.
            alarmRepeatButton.repeatButtons[this.index].setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AlarmRepeatButtonToggle alarmRepeatButtonToggle = this.button.repeatButtons[this.index];
        if (alarmRepeatButtonToggle == null) {
            // Cancelling here leads Animator to call the cancel and end callbacks, and both of
            // them null-check the slot again.
            animator.cancel();
        } else {
            alarmRepeatButtonToggle.setBgCircleAnimationRatio(this.startRatio);
        }
    }
}
