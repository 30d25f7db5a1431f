/*
 * When the fix progress animator ends, this posts message 1004 to the activity's animation
 * handler. In FixAnimHandler, that message closes the activity and applies the fix to the target
 * apps.
 */
package app.battery.issue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.samsung.android.sm.battery.ui.issue.BatteryIssueFixAnimActivity;
import com.samsung.android.util.SemLog;

public final class FixAnimEndListener extends AnimatorListenerAdapter {
    public final BatteryIssueFixAnimActivity activity;

    public FixAnimEndListener(BatteryIssueFixAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        SemLog.d("BatteryIssueFixAnimActivity", "clean percent animationEnd");
        this.activity.animationHandler.sendEmptyMessage(1004);
    }
}
