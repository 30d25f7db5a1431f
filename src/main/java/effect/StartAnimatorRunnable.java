/*
 * Starts the animator held at index 1 of the owner's context field, which must be a ValueAnimator
 * array. Both types do the same thing.
 */
package effect;

import android.animation.ValueAnimator;

import app.monitor.WelvoLioManager;

public final class StartAnimatorRunnable implements Runnable {
    public final int type;
    public final WelvoLioManager owner;

    public StartAnimatorRunnable(WelvoLioManager welvoLioManager, int i) {
        this.type = i;
        this.owner = welvoLioManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        WelvoLioManager welvoLioManager = this.owner;
        switch (i) {
            case 0:
                // The cast throws if context is not a ValueAnimator array, and an array with fewer
                // than two slots throws on the index. An empty slot (null) is skipped without
                // error.
                ValueAnimator valueAnimator = ((ValueAnimator[]) welvoLioManager.context)[1];
                if (valueAnimator != null) {
                    valueAnimator.start();
                    return;
                }
                return;
            default:
                ValueAnimator valueAnimator2 = ((ValueAnimator[]) welvoLioManager.context)[1];
                if (valueAnimator2 != null) {
                    valueAnimator2.start();
                    return;
                }
                return;
        }
    }
}
